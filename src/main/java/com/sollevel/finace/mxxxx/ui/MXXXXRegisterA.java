/*
 * Builds a JavaScript-enabled WebView in code as the whole screen and loads the signup address
 * into it.
 */
package com.sollevel.finace.mxxxx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Registration page: the signup form in a WebView; Back closes it. */
public class MXXXXRegisterA extends Activity {
	static final String SIGNUP_URL = "https://mobile.example/service/app_android_ios_reg/include/signup.php?type=2&referer=3472";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(SIGNUP_URL);
	}
}
