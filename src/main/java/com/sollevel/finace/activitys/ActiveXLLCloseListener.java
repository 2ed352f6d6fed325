package com.sollevel.finace.activitys;

import android.view.View;

class ActiveXLLCloseListener implements View.OnClickListener {
	final ActiveXLL_Activity host;

	ActiveXLLCloseListener(ActiveXLL_Activity paramActiveXLL_Activity) {
		this.host = paramActiveXLL_Activity;
	}

	@Override
	public void onClick(View paramView) {
		// Closes the screen directly, with no back-navigation step before it.
		host.finish();
	}
}
