package com.sollevel.finace.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AccountOpeningViewClient extends WebViewClient {
	final AccountOpeningView host;

	AccountOpeningViewClient(AccountOpeningView paramAccountOpeningView) {
		this.host = paramAccountOpeningView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramStartActivity3Runnable,
			String paramString) {
		paramStartActivity3Runnable.loadUrl(paramString);
		return true;
	}
}
