/*
 * Builds pendingPrice from the launch extras, binds the views and tabs, and queues message 912 to
 * PriceHandler. After that, refresh starts a PriceRefreshThread on every resume and on the refresh
 * button. showPrice is the one place that paints a quote and sets shownPrice, which the alert
 * button forwards to AlertPriceA. addFavorite reports its outcome only through handler codes 915,
 * 916 and 887 and touches no views.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.data.db.CustomDbHelper;
import com.sollevel.finace.util.AdLauncher;
import com.sollevel.finace.util.AnimationFactory;
import com.sollevel.finace.util.QuoteFetcher;
import com.sollevel.finace.view.PriceChartView;

import java.util.Arrays;
import java.util.List;

/**
 * Quote detail, started with the 17 String extras of DualCallback.onQuoteSelected: shows the quote,
 * refreshes it and its charts on every resume and on the refresh button, adds it to the custom list
 * and opens the alert editor and the live-call page.
 */
public class PriceFA extends FragmentActivity {
	SharedPreferences preferences;
	TextView lastPriceView;
	private TextView changeView, detailView;
	/**
	 * Quote built from the launch extras before any refresh; its change trend is 0 up, 1 down, 2
	 * flat.
	 */
	PriceData pendingPrice;
	/**
	 * Last quote painted by showPrice; it stays null until then, and the alert button reads it.
	 */
	private PriceData shownPrice;
	View currentView, previousView;
	TabHost tabSwitcher;
	PriceChartView minuteChart, dayChart;
	/**
	 * code and ex identify the quote; ex|code is also its entry in the custom list.
	 */
	String code, ex;
	private String name;
	final Handler handler = new PriceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricefa);
		preferences = getSharedPreferences("price_detail", MODE_PRIVATE);
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		ex = intent.getStringExtra("ex");
		name = intent.getStringExtra("name");
		pendingPrice = new PriceData();
		pendingPrice.setCode(code);
		pendingPrice.setName(name);
		pendingPrice.setDecimal(intent.getStringExtra("decimal"));
		pendingPrice.setLast(intent.getStringExtra("last"));
		pendingPrice.setOpen(intent.getStringExtra("open"));
		pendingPrice.setHigh(intent.getStringExtra("high"));
		pendingPrice.setLow(intent.getStringExtra("low"));
		pendingPrice.setLastClose(intent.getStringExtra("lastclose"));
		pendingPrice.setChange(intent.getStringExtra("updown"));
		pendingPrice.setChangePercent(intent.getStringExtra("updownrate"));
		pendingPrice.setQuoteTime(intent.getStringExtra("time"));
		// The trend comes from the sign of the change: "0.35" gives 0, "-0.35" gives 1 and zero
		// gives 2, the codes showPrice maps to the up, down and flat colours.
		float change = new QuoteFetcher().parseFloat(pendingPrice.getChange());
		pendingPrice.setChangeTrend(change > 0 ? 0 : change < 0 ? 1 : 2);

		((TextView) findViewById(R.id.price_name)).setText(name + "  " + code);
		lastPriceView = (TextView) findViewById(R.id.price_last);
		changeView = (TextView) findViewById(R.id.price_change);
		detailView = (TextView) findViewById(R.id.price_detail);
		findViewById(R.id.price_close).setOnClickListener(new PriceCloseClickListener(this));
		findViewById(R.id.price_live).setOnClickListener(new PriceLiveCallClickListener(this, ex));
		minuteChart = (PriceChartView) findViewById(R.id.chart_min);
		dayChart = (PriceChartView) findViewById(R.id.chart_day);
		tabSwitcher = (TabHost) findViewById(R.id.price_tabs);
		tabSwitcher.setup();
		tabSwitcher.addTab(tabSwitcher.newTabSpec("min1").setIndicator("分时").setContent(R.id.chart_min));
		tabSwitcher.addTab(tabSwitcher.newTabSpec("day").setIndicator("日线").setContent(R.id.chart_day));
		tabSwitcher.setOnTabChangedListener(new PriceTabChangeListener(this));
		// Queued last, once pendingPrice and every view field above are assigned.
		handler.sendEmptyMessage(912);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.price_refresh:
			refresh();
			break;
		case R.id.price_add:
			handler.sendEmptyMessage(914);
			break;
		case R.id.price_alert:
			Intent intent = new Intent(this, AlertPriceA.class);
			intent.putExtra("code", code);
			intent.putExtra("ex", ex);
			intent.putExtra("name", name);
			// shownPrice must already be set by showPrice, since its decimals, last price and
			// change are passed on.
			intent.putExtra("df", shownPrice.getDecimal());
			intent.putExtra("price", shownPrice.getLast());
			intent.putExtra("change", shownPrice.getChange());
			intent.putExtra("change100", shownPrice.getChangePercent());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** Loads the quote (message 913) and both charts on a worker thread. */
	private void refresh() {
		new PriceRefreshThread(this).start();
	}

	void showPrice(PriceData p) {
		shownPrice = p;
		int color = getResources().getColor(p.getChangeTrend() == 0 ? R.color.quotes_up
				: p.getChangeTrend() == 1 ? R.color.quotes_down : R.color.quotes_flat);
		lastPriceView.setText(p.getLast());
		lastPriceView.setTextColor(color);
		changeView.setText(p.getChange() + "  " + p.getChangePercent() + "%");
		changeView.setTextColor(color);
		detailView.setText("开盘 " + p.getOpen() + "  最高 " + p.getHigh() + "\n最低 " + p.getLow() + "  昨收 "
				+ p.getLastClose() + "\n" + new QuoteFetcher().formatTime(p.getQuoteTime()));
	}

	/** Appends ex|code and the name to the custom list: 916 when present, 887 when 10 are saved, else 915. */
	void addFavorite() {
		String codes = new CustomDbHelper(this).getCodeList();
		String entry = ex + "|" + code;
		// Splitting "" yields one empty element, which is why the limit test below also requires a
		// non-empty list.
		List<String> saved = Arrays.asList(codes.split(","));
		if (saved.contains(entry)) {
			handler.sendEmptyMessage(916);
		} else if (!"".equals(codes) && saved.size() >= 10) {
			handler.sendEmptyMessage(887);
		} else {
			SharedPreferences prefs = getSharedPreferences("optionaldata", MODE_PRIVATE);
			String names = prefs.getString("PA_CUSTOMS_NAME", "");
			// Codes go under PA_CUSTOMS and names under PA_CUSTOMS_NAME, each appended after a
			// comma; when the saved code list is empty, both hold the new value alone.
			prefs.edit().putString("PA_CUSTOMS", "".equals(codes) ? entry : codes + "," + entry)
					.putString("PA_CUSTOMS_NAME", "".equals(codes) ? name : names + "," + name).commit();
			handler.sendEmptyMessage(915);
		}
	}

	void openUrl(String url, String title) {
		AdLauncher.launch(this, url, title);
	}

	/**
	 * Each call returns a new fade animation from AnimationFactory, so callers can start them
	 * independently.
	 */
	Animation createInAnimation() {
		return new AnimationFactory().fadeIn();
	}

	Animation createOutAnimation() {
		return new AnimationFactory().fadeOut();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads on every return to the screen, after the analytics session resumes.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume, so the analytics session closes when the screen is
		// left.
		MobclickAgent.onPause(this);
	}
}
