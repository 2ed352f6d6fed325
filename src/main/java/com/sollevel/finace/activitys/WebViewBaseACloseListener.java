/*
 * Click handler that closes the WebView_baseA screen by calling its finish().
 */
package com.sollevel.finace.activitys;

import android.view.View;

class WebViewBaseACloseListener implements View.OnClickListener {
	final WebView_baseA host;

	WebViewBaseACloseListener(WebView_baseA host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
