/*
 * Click handler that closes the WebView_base2 screen by calling its finish().
 */
package com.sollevel.finace.activitys;

import android.view.View;

class WebViewBase2CloseListener implements View.OnClickListener {
	final WebView_base2 host;

	WebViewBase2CloseListener(WebView_base2 host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
