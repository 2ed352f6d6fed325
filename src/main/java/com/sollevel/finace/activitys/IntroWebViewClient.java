/*
 * Keeps every link tapped in the introduction page inside the same WebView instead of handing it
 * to another app.
 */
package com.sollevel.finace.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroWebViewClient extends WebViewClient {
	final FunctionIntroductionView host;

	IntroWebViewClient(FunctionIntroductionView host) {
		this.host = host;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// True means this client took the URL, so the loadUrl call above is what loads it.
		return true;
	}
}
