/*
 * Keeps every link navigation inside the same WebView by loading the requested URL there and
 * returning true.
 */
package com.sollevel.finace.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AccountOpeningViewClient extends WebViewClient {
	final AccountOpeningView host;

	AccountOpeningViewClient(AccountOpeningView host) {
		this.host = host;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		return true;
	}
}
