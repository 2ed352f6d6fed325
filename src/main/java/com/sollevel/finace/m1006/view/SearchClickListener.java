/*
 * Turns every click into empty message 884 on the owning activity's handler; the clicked view is
 * not read.
 */
package com.sollevel.finace.m1006.view;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final M1006FA activity;

	SearchClickListener(M1006FA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(884);
	}

}
