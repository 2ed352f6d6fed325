/*
 * News reader. A ViewPager backed by NewsPagerAdapter opens at the index given in the "position"
 * extra, with an optional banner ad beside it. The "URL_NEWS" extra is mapped to an ad channel
 * number, and that number chooses the analytics event name and the preference keys that decide
 * whether the ad shows and what it loads. Tapping the ad logs the channel event and opens the ad's
 * link through AdLauncher.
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

import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.AdLauncher;

import java.util.ArrayList;

/**
 * 
 * description: 新闻查看界面，使用viewpager切换新闻
 * 
 */
public class NewsDetailViewFA extends ActionBarActivity {
	ArrayList<String> newsLinks;
	private ViewPager newsPager;
	/**
	 * onCreate replaces this value with the "position" extra before setupNewsPager parses it.
	 */
	private String position = "0";
	private String newsUrl;// 新闻地址
	// 广告
	private RelativeLayout adLayout;
	private Button adButton;
	private WebView adWebView;//广告内容
	private SharedPreferences adPrefs;
	private String adTitle;
	private String adChannel;
	private String adUrl;// 广告跳转的网址
	private String adImageUrl;// 广告的图片链接

	/**
	 * The "position" extra must be a decimal string, because parseInt throws on null or
	 * non-numeric text. A launcher that leaves it out therefore stops this screen inside onCreate.
	 */
	private void setupNewsPager() {
		newsPager = (ViewPager) findViewById(R.id.keepvPager);
		newsPager.setAdapter(new NewsPagerAdapter(this,
				getSupportFragmentManager()));
		int position_int = Integer.parseInt(position);
		newsPager.setCurrentItem(position_int);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.openAD:
			MobclickAgent.onEvent(this, "ADVERT_NEWS_DETAIL_" + adChannel);
			// An empty title becomes a single space before AdLauncher receives it.
			if ("".equals(adTitle)) {
				adTitle = " ";
			}
			new AdLauncher();
			AdLauncher.launch(this, adUrl, adTitle);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vp_main);
		ActivityBootstrap.init(this);
		Toolbar mToolBar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		newsLinks = this.getIntent().getStringArrayListExtra("link");
		position = this.getIntent().getStringExtra("position");
		newsUrl = this.getIntent().getStringExtra("URL_NEWS");
		//判断新闻的来源
		adChannel = "";
		if ("http://tool.fx678.com/mob/source/yaowensudi.xml".equals(newsUrl)) {
			adChannel = "1";
		} else if ("http://tool.fx678.com/mob/source/caijingyaowen.xml"
				.equals(newsUrl)) {
			adChannel = "2";
		} else if ("http://tool.fx678.com/mob/source/gushixinwen.xml"
				.equals(newsUrl)) {
			adChannel = "3";
		} else if ("http://tool.fx678.com/mob/source/meititoutiao.xml"
				.equals(newsUrl)) {
			adChannel = "4";
		} else if ("http://tool.fx678.com/mob/source/geguoyanghang.xml"
				.equals(newsUrl)) {
			adChannel = "5";
		} else if ("http://tool.fx678.com/mob/source/jingjizhibiao.xml"
				.equals(newsUrl)) {
			adChannel = "6";
		} else if ("http://tool.fx678.com/mob/source/huishipinglun.xml"
				.equals(newsUrl)) {
			adChannel = "7";
		} else if ("http://tool.fx678.com/mob/source/huangjinpinglun.xml"
				.equals(newsUrl)) {
			adChannel = "8";
		} else if ("http://tool.fx678.com/mob/source/yuanyoupinglun.xml"
				.equals(newsUrl)) {
			adChannel = "9";
		} else if ("http://tool.fx678.com/mob/source/touzilicai.xml"
				.equals(newsUrl)) {
			adChannel = "10";
		} else if ("http://tool.fx678.com/mob/source/shendubaodao.xml"
				.equals(newsUrl)) {
			adChannel = "11";
		} else if ("http://tool.fx678.com/mob/source/jiaoyi.xml"
				.equals(newsUrl)) {
			adChannel = "12";
		} else if ("http://tool.fx678.com/mob/source/yinhang.xml"
				.equals(newsUrl)) {
			adChannel = "13";
		} else if ("http://tool.fx678.com/mob/source/zhuanjia.xml"
				.equals(newsUrl)) {
			adChannel = "14";
		} else if ("http://tool.fx678.com/mob/source/jigou.xml"
				.equals(newsUrl)) {
			adChannel = "15";
		} else {
			adChannel = "99";
		}
		setupNewsPager();
		adButton = (Button) findViewById(R.id.openAD);
		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		adWebView = (WebView) findViewById(R.id.ad_wv);
		adPrefs = getSharedPreferences("com.fx678.finance.ad", MODE_PRIVATE);
		// The ad area is hidden by default and shown only when the channel's key entry matches.
		adLayout.setVisibility(View.GONE);
		// Reset here so that, when no ad is enabled, the click handler sees an empty title.
		adTitle = "";
		// The ad is enabled when "keyADVERT_NEWS_DETAIL_<channel>" holds exactly
		// "ADVERT_NEWS_DETAIL_<channel>"; for channel 3, the entry under "keyADVERT_NEWS_DETAIL_3"
		// must read "ADVERT_NEWS_DETAIL_3". The link and image address come from the "url" and
		// "image_url" keys with the same suffix. A missing title falls back to the placeholder
		// text.
		if (("ADVERT_NEWS_DETAIL_" + adChannel).equals(adPrefs.getString(
				"keyADVERT_NEWS_DETAIL_" + adChannel, ""))) {
			adLayout.setVisibility(View.VISIBLE);
			adUrl = adPrefs.getString("urlADVERT_NEWS_DETAIL_" + adChannel, "");
			adImageUrl = adPrefs.getString("image_urlADVERT_NEWS_DETAIL_"
					+ adChannel, "");
			adTitle = adPrefs.getString("titleADVERT_NEWS_DETAIL_" + adChannel,
					"广告位");
			// The image address is loaded as a page in the WebView, with JavaScript and zoom
			// enabled. Any exception during setup or loading is printed, and the ad area stays
			// visible.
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
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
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

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}

}
