/*
 * Loads a fixed introduction page into a WebView with JavaScript on, under a visible title bar
 * whose back button and title are set here. The default zoom is picked from the screen density,
 * and the back key steps through the WebView's history before it closes the activity.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

public class FunctionIntroductionView extends Activity{
	private WebView webView;
	private TextView titleView;
	private Button backButton;
	
	private void loadIntroPage(){
		try {
			String url="http://m.partner.example/intro/";
			// Any exception from loading is only logged.
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); /* 使它不要标题。 */
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		
		webView = (WebView)findViewById(R.id.analystsWebView);
		// JavaScript is off by default in a WebView, so it is turned on here before the page
		// loads.
		webView.getSettings().setJavaScriptEnabled(true);
		 android.webkit.WebSettings settings =webView.getSettings();
		 int density = getResources().getDisplayMetrics().densityDpi;
		 // 按屏幕密度设定默认缩放
		 WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		 // 120, 160 and 240 dpi map to CLOSE, MEDIUM and FAR; any other density, such as 320,
		 // keeps MEDIUM.
		 switch(density) {
		 case 120:
		 zoomDensity = WebSettings.ZoomDensity.CLOSE;

		 break;
		 case 160:
		 zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		 break;       
		 case 240:
		 zoomDensity = WebSettings.ZoomDensity.FAR;
		 break; 
		 default:
		  break;
		 } 
		 settings.setDefaultZoom(zoomDensity);
		// Page navigation is handled by IntroWebViewClient, which receives this activity.
		webView.setWebViewClient(new IntroWebViewClient(this));

		((RelativeLayout)FunctionIntroductionView.this.findViewById(R.id.NewsTitle)).setVisibility(View.VISIBLE);
		
		backButton =(Button)findViewById(R.id.Btn_back);
		backButton.setOnClickListener(new IntroBackClickListener(this));

		titleView=((TextView) findViewById(R.id.tv_title));
		titleView.setText(R.string.function_introduction);
		
		loadIntroPage();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retr;
		// While the WebView has history, back goes to the previous page; only when canGoBack is
		// false does the default handling run and close the screen.
		if (KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {
			// 返回键退回
			webView.goBack();
			retr = true;
		} else {
			retr = super.onKeyDown(keyCode, event);
		}
		return retr;
	}
	

}
