/*
 * Shows one web page whose address and title arrive as the web_url and web_title extras, as sent
 * by the openWebPage methods of the other activities. The page loads with JavaScript and zoom
 * enabled, fitted to the screen and with no cache. The back key walks the page history before
 * closing the screen.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;

public class WebView_base extends Activity {

	private WebView webView;
	private Button backBtn;
	private TextView title;
	String url;
	final Context context = this;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_08);

		// getExtras must be non-null, so the activity has to be started with both extras set.
		url = this.getIntent().getExtras().getString("web_url");
		String titlestr = this.getIntent().getExtras().getString("web_title");

		title = (TextView) findViewById(R.id.title);
		title.setText(titlestr);
		webView = (WebView) findViewById(R.id.webview); // WebView对象创建

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewBaseClient(this));

		webView.setWebChromeClient(new WebViewBaseChromeClient(this));

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true); // 网页自适配手机大小

		webView.setDownloadListener(new WebViewBaseDownloadListener(this));

		backBtn = (Button) findViewById(R.id.Btn_fanhui);
		backBtn.setOnClickListener(new WebViewBaseBackListener(this));

		// The cache is disabled and cleared, so each open fetches the page again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不缓存
		webView.clearCache(true);
		webView.destroyDrawingCache();
		// 从URL获取网页内容
		try {

			webView.loadUrl(url);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checked before onBackPressed: while history exists, the key goes back one page and is
		// consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// goBack（）表示返回WebView的上一页面
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance().activityStop(this);

	}
}
