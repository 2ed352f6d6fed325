/*
 * News screen that hosts a FreshNewsf fragment under a toolbar, with a sound toggle and an ad
 * button that is shown only on request. The ad button is made visible only when shared preferences
 * hold the ADVERT_LIVE marker, and the ad's address and title come from the same preferences file.
 * On resume and pause it tells NewsFilter whether the screen is in the foreground and reports to
 * MobclickAgent; start and stop are reported to EasyTracker.
 */
package com.sollevel.finace.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.fragments.FreshNewsf;
import com.sollevel.finace.mxxxx.settings.NewsFilter;
import com.sollevel.finace.util.ActivityBootstrap;
import com.sollevel.finace.util.AdLauncher;

/**
 * @Title: 【资讯】
 */
public class FreshNewsFA extends ActionBarActivity {

	private CheckBox beepCheckBox;// 声音设置

	private Button adButton;// 广告按钮

	private SharedPreferences adPrefs;// 广告页配置信息

	/**
	 * Stays null unless the ADVERT_LIVE marker is found in setupAd.
	 */
	private String adUrl;// 广告页-网址

	private String adTitle;// 广告页-页名

	// 广告按钮初始化
	private void setupAd() {
		// 广告按钮;
		adButton = (Button) findViewById(R.id.openAD);
		adPrefs = getSharedPreferences("com.fx678.finance.ad", MODE_PRIVATE);
		adTitle = "";
		// The empty default makes a missing key fail the test, leaving the button's visibility as
		// the layout sets it.
		if ("ADVERT_LIVE".equals(adPrefs.getString("keyADVERT_LIVE", ""))) {
			adButton.setVisibility(View.VISIBLE);
			adUrl = adPrefs.getString("urlADVERT_LIVE", "");
			// Falls back to a default label when the title key is missing.
			adTitle = adPrefs.getString("titleADVERT_LIVE", "广告位");
			adButton.setText(adTitle);
		}

	}
	
	// 按钮点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		// 广告
		case R.id.openAD:
			// The click is logged as an ADVERT_LIVE event before the ad is opened.
			com.umeng.analytics.MobclickAgent.onEvent(this, "ADVERT_LIVE");
			new AdLauncher();
			// Opens the ad with the address and title loaded by setupAd.
			AdLauncher.launch(this, adUrl, adTitle);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freshnews);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		
		// Shows the up arrow, whose android.R.id.home click onOptionsItemSelected handles by
		// finishing.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		// 初始化;
		ActivityBootstrap.init(this);
		setupAd();
		// 声音开关
		beepCheckBox = (CheckBox) findViewById(R.id.beep);
		// The saved state is set before the listener is attached, so this initial setChecked does
		// not reach BeepCheckListener.
		beepCheckBox.setChecked(NewsFilter.isBeepEnabled(this));
		beepCheckBox.setOnCheckedChangeListener(new BeepCheckListener(this));

		Fragment display = new FreshNewsf();
		// Passes this activity's intent extras to the fragment as its arguments.
		display.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, display).commit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		// Marks the screen as no longer in front; onResume sets it back to true.
		NewsFilter.setForeground(this, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		NewsFilter.setForeground(this, true);
		com.umeng.analytics.MobclickAgent.onResume(this);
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
