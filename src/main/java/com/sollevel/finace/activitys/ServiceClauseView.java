/*
 * Shows the service terms page in a WebView under a title bar with a back button. The window's
 * title feature must be removed before the layout is set. The back key steps through the page
 * history before it closes the screen.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

/**
 * 服务条款页面
 */
public class ServiceClauseView extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features can be requested only before content is added; calling this after
		// setContentView throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		findViewById(R.id.NewsTitle).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title)).setText("服务条款");
		findViewById(R.id.Btn_back).setOnClickListener(new ServiceClauseCloseListener(this));

		webView = (WebView) findViewById(R.id.analystsWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ServiceClauseWebViewClient(this));
		// The WebViewClient is set first so that links followed inside the terms page go through
		// it.
		webView.loadUrl("http://m.partner.example/clause/");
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
