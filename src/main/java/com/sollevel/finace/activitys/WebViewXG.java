/*
 * Opens a web page either from a tap on an XG push notification or from the static pendingUrl and
 * pendingTitle. onCreate sets up a WebView and loads pendingUrl. onStart then calls
 * handlePushClick. When the activity was started by a push, that method reads title and url from
 * the push's JSON custom content. An empty url shows the account tab in MainA; any other url opens
 * WebView_base with that page. In both cases this activity then finishes. fromPush makes back
 * navigation return to MainA.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tjgjtgjs.finance.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewXG extends Activity {

	private WebView webView;
	private Button Button_back;
	private TextView textView1;
	final Context context = this;
	/**
	 * Static page target: handlePushClick sets it and onCreate reads it.
	 */
	public static String pendingUrl, pendingTitle;
	private Handler uiLinkHandler = new WebViewXGHandler(this);

	final void openWebPage(String url, String title) {
		Intent goLink = new Intent(WebViewXG.this, WebView_base.class);
		goLink.putExtra("web_url", url);
		goLink.putExtra("web_title", title);
		startActivity(goLink);

	}

	/**
	 * Set when the activity was started from a push, so onBackPressed relaunches MainA instead of
	 * only closing.
	 */
	Boolean fromPush = false;

	public void handlePushClick() {

		// Returns null when the activity was not opened by a push click, so normal starts skip all
		// of this.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {// 判断是否来自信鸽的打开方式
			fromPush = true;
			String int4url = click.getCustomContent();
			if (int4url != null && !"".equals(int4url)) {
				try {
					JSONObject object = new JSONObject(int4url);
					String title, pushurl;
					// getString throws JSONException when title or url is missing; the catch below
					// only prints it and leaves this activity open.
					title = object.getString("title");
					pushurl = object.getString("url");

					// Taken only when url is present but empty, as in {"title":"x","url":""}.
					if (pushurl != null && pushurl != null
							&& pushurl.length() <= 0 && pushurl.length() <= 0) {

						MainA.showAccountTab();

						finish();
					} else {
						// Stored statically before the page is opened, so a later onCreate of this
						// activity loads the same URL.
						pendingTitle = title;
						pendingUrl = pushurl;

						openWebPage(pushurl, title);
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public void onBackPressed() {
		if (fromPush) {
			Intent my = new Intent(this, MainA.class);
			startActivity(my);
		}

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_08);

		textView1 = (TextView) findViewById(R.id.title);
		// Runs before onStart calls handlePushClick, so the title and URL used here are the ones
		// left by an earlier push or caller.
		textView1.setText(pendingTitle);

		webView = (WebView) findViewById(R.id.webview); // WebViewXG对象创建

		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewXGClient(this));

		webView.setWebChromeClient(new WebViewXGChromeClient(this));

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true); // 网页自适配手机大小

		webView.setDownloadListener(new WebViewXGDownloadListener(this));

		Button_back = (Button) findViewById(R.id.Btn_fanhui);
		Button_back.setOnClickListener(new WebViewXGBackListener(this));

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不缓存
		webView.clearCache(true);
		webView.destroyDrawingCache();
		// 从URL获取网页内容
		try {

			webView.loadUrl(pendingUrl);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only on the first page does it reach onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack（）表示返回WebViewXG的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();

		EasyTracker.getInstance().activityStart(this);

		handlePushClick();
	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance().activityStop(this);

	}
}
