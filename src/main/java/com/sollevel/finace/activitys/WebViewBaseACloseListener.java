package com.sollevel.finace.activitys;

import android.view.View;

class WebViewBaseACloseListener implements View.OnClickListener {
	final WebView_baseA host;

	WebViewBaseACloseListener(WebView_baseA paramAccountOpeningView) {
		this.host = paramAccountOpeningView;
	}

	@Override
	public void onClick(View paramView) {
		// Closes the screen directly, with no back-navigation step before it.
		host.finish();
	}
}
