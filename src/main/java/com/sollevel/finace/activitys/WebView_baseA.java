/*
 * Shows either a web page or supplied HTML in a zoomable WebView, with a title and a close button.
 * onCreate copies the intent's "web_url", "data_type" and "html_data" into fields, sets up the
 * view, and posts WebViewBaseALoadRunnable to the WebView. That runnable gets this activity and
 * runs later on the main thread, once the view is attached. The back key walks the page history
 * before it closes the screen.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

/**
 * Shows either a page ("web_url") or, when "data_type" is "html", the markup in "html_data",
 * titled with "web_title".
 */
public class WebView_baseA extends Activity {

	WebView webView;
	/**
	 * Package-visible fields, so helper classes given this activity can reach the intent values
	 * after onCreate returns.
	 */
	String url, dataType, htmlData;
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_08);

		Intent intent = getIntent();
		url = intent.getStringExtra("web_url");
		dataType = intent.getStringExtra("data_type");
		htmlData = intent.getStringExtra("html_data");
		((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("web_title"));
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// A wide viewport with overview mode fits a desktop-width page to the screen width, zoomed
		// out.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of passing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebViewBaseAChromeClient(this));
		findViewById(R.id.Btn_fanhui).setOnClickListener(new WebViewBaseACloseListener(this));
		webView.post(new WebViewBaseALoadRunnable(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and closes the screen only on the first page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
