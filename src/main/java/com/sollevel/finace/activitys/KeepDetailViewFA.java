/*
 * Shows saved items in a swipeable pager. The item link list and the starting position are read
 * from the launching intent, and the pager opens at that position. An optional ad banner is loaded
 * into a web view from preferences under a slot built from "ADVERT_NEWS_DETAIL_" and adKey. The
 * toolbar's up button and the back view both close the screen.
 */
package com.sollevel.finace.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.AdLauncher;

import java.util.ArrayList;

public class KeepDetailViewFA extends ActionBarActivity{

	ArrayList<String> links;
	String position;
	private ViewPager viewPager;

	private void setupPager() {
		
		viewPager = (ViewPager) findViewById(R.id.keepvPager);
		KeepPagerAdapter adapter = new KeepPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// position comes from the "position" extra and must be a decimal integer string. A missing
		// or non-numeric value makes parseInt throw, which would fail onCreate.
		viewPager.setCurrentItem(Integer.parseInt(position));
	}
	
	private TextView titleView;
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.openAD:
			MobclickAgent.onEvent(this, "ADVERT_NEWS_DETAIL_"+adKey);
			// An empty ad title is passed to the launcher as a single space.
			if("".equals(adTitle)) {
				adTitle = " ";
			}
			new AdLauncher();
			AdLauncher.launch(KeepDetailViewFA.this, adUrl, adTitle);
			break;
		case R.id.back:
			this.finish();
			break;
		}
		
	}
	
	
	private Button adButton;
	private String adUrl;
	private String adTitle;
	private String adImageUrl;
	private RelativeLayout adLayout;
	private WebView adWebView;
	private SharedPreferences prefs;
	private String adKey;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vp_main);
		ActivityBootstrap.init(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		// Turns on the toolbar's up arrow, whose android.R.id.home click onOptionsItemSelected
		// handles by finishing.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		titleView.setText("我的收藏");
		
		links = this.getIntent().getStringArrayListExtra("link");
		position = this.getIntent().getStringExtra("position");

		setupPager();
		
		adKey = "99";
		adButton = (Button)findViewById(R.id.openAD);
		adLayout = (RelativeLayout)findViewById(R.id.ad_layout);
		adWebView = (WebView)findViewById(R.id.ad_wv);
		
		prefs = getSharedPreferences("com.fx678.finance.ad", MODE_PRIVATE);
		
		adLayout.setVisibility(View.GONE);
		adTitle = "";
		// With adKey "99" the slot name is "ADVERT_NEWS_DETAIL_99", and the match check reads the
		// preference "keyADVERT_NEWS_DETAIL_99". The URL, image URL and title are read the same
		// way with "url", "image_url" and "title" prefixes.
		if(("ADVERT_NEWS_DETAIL_"+adKey).equals(prefs.getString("key"+"ADVERT_NEWS_DETAIL_"+adKey, ""))) {
			adLayout.setVisibility(View.VISIBLE);
			adUrl = prefs.getString("url"+"ADVERT_NEWS_DETAIL_"+adKey, "");
			adImageUrl = prefs.getString("image_url"+"ADVERT_NEWS_DETAIL_"+adKey, "");
			adTitle = prefs.getString("title"+"ADVERT_NEWS_DETAIL_"+adKey, "广告位");
			// Any failure while setting up or loading the web view is only printed. The ad layout
			// has already been made visible, so it stays shown.
			try {
				adWebView.getSettings().setJavaScriptEnabled(true);  
				adWebView.getSettings().setSupportZoom(true);  
				adWebView.getSettings().setBuiltInZoomControls(true);
				adWebView.loadUrl(adImageUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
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
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
