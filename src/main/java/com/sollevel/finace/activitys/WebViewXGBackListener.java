package com.sollevel.finace.activitys;

import android.view.View;

class WebViewXGBackListener implements View.OnClickListener {
	final WebViewXG host;

	WebViewXGBackListener(WebViewXG host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Goes through onBackPressed, so a page opened from a push returns to MainA.
		host.onBackPressed();
	}
}
