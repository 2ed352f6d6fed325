/*
 * Builds one intro pager page from its arguments: "position" picks the picture in PAGES, "come4"
 * is kept in source, and only the page at the last index wires the enter button to
 * IntroductionClickListener, while earlier pages hide it.
 */
package com.sollevel.finace.a1000.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tjgjtgjs.finance.R;

/** One intro page: its picture, and on the last page the enter button. */
public class IntroductionFragment extends Fragment {
	private static final int[] PAGES = { R.drawable.a1000_intro_1, R.drawable.a1000_intro_2, R.drawable.a1000_intro_3 };
	String source;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// position must fall in 0..2, the indices of PAGES, or the image lookup below throws.
		int position = getArguments().getInt("position");
		source = getArguments().getString("come4");
		View view = inflater.inflate(R.layout.a1000_intro_page, container, false);
		((ImageView) view.findViewById(R.id.a1000_intro_img)).setImageResource(PAGES[position]);
		View enter = view.findViewById(R.id.a1000_intro_enter);
		if (position == PAGES.length - 1) {
			enter.setOnClickListener(new IntroductionClickListener(this));
		} else {
			enter.setVisibility(View.GONE);
		}
		return view;
	}
}
