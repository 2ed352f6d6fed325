package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.tjgjtgjs.finance.R;

/**
 * 开户页面，用WebView加载开户网页
 * 
 */
public class AccountOpeningView extends Activity {
	/**
	 * WebView组件，用于显示开户网页
	 */
	private WebView webView;
	/**
	 * 是否由其他页面打开，决定是否显示返回按钮
	 */
	private boolean fromOutside;

	/**
	 * 返回按钮
	 */
	private Button backButton;

	final Context context = this;


	/**
	 * 开始加载首页
	 * 
	 */
	private void loadPage() {
		// Any exception from loadUrl is only logged and is not reported to the user.
		try {
			// 加载开户的手机网页链接
			webView.loadUrl("http://m.broker.example/service/app13/index.php?referer=3460");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回按钮
	 */
	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity when embedded in one; opened on its own, Back
		// closes this screen.
		if (getParent() == null) {
			super.onBackPressed();
		} else {
			getParent().onBackPressed();
		}
	}

	/**
	 * 窗口创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		
		backButton = (Button) findViewById(R.id.Btn_back);
		
		// Hidden by default. It is shown and wired up only when the caller sets "comefrom" to
		// true.
		backButton.setVisibility(View.INVISIBLE);
		fromOutside = this.getIntent().getBooleanExtra("comefrom", false);
		if(fromOutside){
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new AccountOpeningViewCloseListener(this));
		}
		
		
		webView = (WebView) findViewById(R.id.analystsWebView);
		WebSettings settings = webView.getSettings();
		// JavaScript is enabled before the first page load so that it applies from the start.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AccountOpeningViewClient(this));
		webView.setWebChromeClient(new AccountOpeningViewChromeClient(this));
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Wide viewport combined with overview mode opens the page zoomed out to fit the screen
		// width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setDownloadListener(new AccountOpeningViewDownloadListener(this));
		// 加载首页
		loadPage();
	}

	/**
	 * 监听返回键，如果网页可以回退则先回退，否则交给系统处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first steps through the WebView history. Only on the first page does it reach the
		// default handling, which then goes through onBackPressed to the parent, if any.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
