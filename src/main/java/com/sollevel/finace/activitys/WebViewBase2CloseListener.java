package com.sollevel.finace.activitys;

import android.view.View;

class WebViewBase2CloseListener implements View.OnClickListener {
	final WebView_base2 host;

	WebViewBase2CloseListener(WebView_base2 paramAccountOpeningView) {
		this.host = paramAccountOpeningView;
	}

	@Override
	public void onClick(View paramView) {
		// Closes the screen directly, with no back-navigation step before it.
		host.finish();
	}
}
