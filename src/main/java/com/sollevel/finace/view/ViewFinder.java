package com.sollevel.finace.view;

import android.util.SparseArray;
import android.view.View;

/** View-holder lookup: the children found once are kept in the parent's tag. */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static View find(View parent, int id) {
		SparseArray<View> holder = (SparseArray<View>) parent.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			parent.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = parent.findViewById(id);
			holder.put(id, child);
		}
		return child;
	}
}
