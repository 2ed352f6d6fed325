package com.sollevel.finace.activitys;

import android.view.View;

/** The message box's back button closes the screen. */
class BackButtonListener implements View.OnClickListener {
	final MessageBoxFA host;

	BackButtonListener(MessageBoxFA host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
