package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

/**
 * Page viewer for banners and promotions; the starter puts "web_url" and "web_title" in the
 * extras Bundle.
 */
public class WebView_base2 extends Activity {

	private WebView webView;
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_08);

		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.title)).setText(extras.getString("web_title"));
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Links open in this WebView; alert() and confirm() become native dialogs.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebViewBase2ChromeClient(this));
		findViewById(R.id.Btn_fanhui).setOnClickListener(new WebViewBase2CloseListener(this));
		webView.loadUrl(extras.getString("web_url"));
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
