/*
 * Shows a gold-shop price screen: onCreate sets the layout, then wires the ad button, the title,
 * the progress bar and the list view before starting a PriceListTask against a fixed URL. The
 * find-by-id steps rely on setContentView having run first, so they must stay after it. The list,
 * inflater, helper and progress bar fields are left package-visible. Clicks, the up button and the
 * start/stop and pause/resume callbacks handle navigation, the ad and analytics tracking.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.data.PriceItem;
import com.sollevel.finace.util.AdLauncher;
import com.sollevel.finace.util.FinanceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoldPriceSelectA extends ActionBarActivity {

	ListView listView = null;
	List<Map<String, String>> dataList = null;
	
	private TextView titleView = null;
	

	List<PriceItem> items = null;
	LayoutInflater inflater;
	FinanceUtil helper;

	ProgressBar progressBar;

	private SharedPreferences prefs;
	private Button adButton;
	private String adUrl;
	private String adTitle;
	/**
	 * The ad is shown only when the preference stored under "key" plus the slot name equals the
	 * slot name itself. For ADVERT_GOLD_PRICE that lookup key is "keyADVERT_GOLD_PRICE", and the
	 * URL and title come from "urlADVERT_GOLD_PRICE" and "titleADVERT_GOLD_PRICE". When there is
	 * no match, the button stays GONE, adUrl stays null and adTitle stays empty.
	 */
	private void setupAdView() {
		adButton = (Button)findViewById(R.id.openAD);
		prefs = getSharedPreferences("com.fx678.finance.ad", MODE_PRIVATE);
		
		adButton.setVisibility(View.GONE);
		adTitle = "";
		String key = "ADVERT_GOLD_PRICE";
		if(key.equals(prefs.getString("key"+key, ""))) {
			adButton.setVisibility(View.VISIBLE);
			adUrl = prefs.getString("url"+key, "");
			adTitle = prefs.getString("title"+key, "广告位");
			adButton.setText(adTitle);
		}
	}
	private void initList() {

		dataList = new ArrayList<Map<String, String>>();
		helper = new FinanceUtil();

		listView = (ListView) findViewById(R.id.setting_list);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	private void initTitle(){
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("金店报价");
		
	}
	private void initProgressBar() {
		progressBar = (ProgressBar) findViewById(R.id.pb);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.selectview);
		
		setupAdView();
		initTitle();
		initProgressBar();
		initList();

		
		PriceListTask pt = new PriceListTask(this, "http://tool.example/mob/source/jdbj.asp");
		// From Honeycomb on, plain execute runs tasks one after another on a single background
		// thread. Using the thread pool executor lets this task run alongside other AsyncTasks.
		// executeOnExecutor does not exist below API 11, so older devices fall back to execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { null, null });
		} else {
			pt.execute(new String[] { null, null });
		}

	}
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backbtn:
			this.finish();
			break;
		// The button is only visible when setupAdView found a matching slot, so adUrl and adTitle
		// hold the stored values by the time this runs.
		case R.id.openAD:
			//友盟统计
			MobclickAgent.onEvent(this, "ADVERT_GOLD_PRICE");
			new AdLauncher();
			AdLauncher.launch(GoldPriceSelectA.this, adUrl, adTitle);
			break;
		default:
			break;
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
		// Paired with activityStop in onStop so that the tracker counts each visible period of
		// this screen.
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
