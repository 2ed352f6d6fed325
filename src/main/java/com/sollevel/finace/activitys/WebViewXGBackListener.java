package com.sollevel.finace.activitys;

import android.view.View;

class WebViewXGBackListener implements View.OnClickListener {
	final WebViewXG host;

	WebViewXGBackListener(WebViewXG paramWebViewXG) {
		this.host = paramWebViewXG;
	}

	@Override
	public void onClick(View paramView) {
		// Goes through onBackPressed, so a page opened from a push returns to MainA.
		host.onBackPressed();
	}
}
