/*
 * Back button handler that runs the host's normal back handling and then finishes the WebView_base
 * screen.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class WebViewBaseBackListener implements View.OnClickListener {
	final WebView_base host;

	WebViewBaseBackListener(WebView_base host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.onBackPressed();
		host.finish();
	}
}
