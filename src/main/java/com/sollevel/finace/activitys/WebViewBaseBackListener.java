package com.sollevel.finace.activitys;

import android.view.View;

class WebViewBaseBackListener implements View.OnClickListener {
	final WebView_base host;

	WebViewBaseBackListener(WebView_base paramRightOptRunnable) {
		this.host = paramRightOptRunnable;
	}

	@Override
	public void onClick(View paramView) {
		// Back handling runs first, and finish then closes the screen whatever it did.
		host.onBackPressed();
		host.finish();
	}
}
