/*
 * Shows the quote list for one of 28 markets, with a radio strip and a side drawer for switching
 * between them and a custom watch list at position 0. loadMarkets fills ls, buildKeyLs copies each
 * entry's _key into keyls in the same order, and textids gives the radio button for the same
 * position, so these three must stay in step. Drawer clicks and onCreate choose a market by
 * checking a radio button, and the group's listener from bindViews receives that change.
 * selectMarket replaces the fragment in fragment_container and sets the title. The fragments call
 * back through DualCallback to open a quote in PriceFA and through LoadingListener to show or hide
 * the progress bar.
 */
package com.sollevel.finace.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.callback.DualCallback;
import com.sollevel.finace.data.db.CustomDbHelper;
import com.sollevel.finace.fragments.LoadingListener;
import com.sollevel.finace.fragments.SelectedItemFragment;
import com.sollevel.finace.util.AdLauncher;
import com.sollevel.finace.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tab_PriceListA extends ActionBarActivity implements
		DualCallback, LoadingListener {
	/**
	 * Static and read at the end of onCreate and on each resume (PriceListHandler message 1), then
	 * cleared. When it holds a _key it overrides any other start position.
	 */
	public static String pendingMarket;
	RadioGroup rg;
	boolean newDrawer;
	/**
	 * Radio button id for each market position: entry i matches entry i of ls and keyls. Because
	 * of this, text27 sits at position 2 and text26 at the last position, 27.
	 */
	int[] textids = { R.id.text0, R.id.text1, R.id.text27, R.id.text2,
			R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7,
			R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12,
			R.id.text13, R.id.text14, R.id.text15, R.id.text16, R.id.text17,
			R.id.text18, R.id.text19, R.id.text20, R.id.text21, R.id.text22,
			R.id.text23, R.id.text24, R.id.text25, R.id.text26 };
	/**
	 * The _key of each ls entry in the same order, so indexOf turns a market key into its
	 * position.
	 */
	ArrayList<String> keyls;

	/**
	 * Position of the market being shown, -1 until onCreate chooses one; it is saved under
	 * current_position so recreation can restore it.
	 */
	int currentPosition = -1;
	/**
	 * Full display width in pixels, set by readScreen; computeScrollOffset halves it.
	 */
	private float screenmiddle;
	/**
	 * Custom code list read from CustomDbHelper just before the custom fragment is built.
	 */
	String codelist;
	private List<Map<String, String>> ls;
	private ActionBarDrawerToggle mDrawerToggle;
	DrawerLayout mDrawerLayout;
	ScrollView lv_mainlist;
	private ProgressBar progressBar;
	String adlinkt1, adlinkt2, adtitlet1, adtitlet2;
	AdLauncher lc;
	private SharedPreferences prefsAd;
	private TextView mTextView;
	private Button adBtn;
	String adLink;
	String adTitle;
	private TextView adindexText_up, adindexText_down;
	boolean isInited = false;
	/**
	 * When equal to "custom", onCreate opens position 0 instead of the default or saved position.
	 */
	public static String modepref;
	private String marketCode = "";
	/**
	 * Handler bound to this activity; onResume posts message 1 to it and showMarketFragment posts
	 * message 924.
	 */
	Handler hd = new PriceListHandler(this);

	@Override
	public void onQuoteSelected(String s_code, String s_name, String s_selected,
			String s_ex, String s_decimal, String s_last, String s_open,
			String s_high, String s_low, String s_lastclose, String s_updown,
			String s_updownrate, String s_time, String s_p_start,
			String s_p_middle, String s_p_end, String s_p_draw) {
		// Passes every quote field on to PriceFA as a string extra, named after the parameter
		// without its s_ prefix, so the receiver must read the same keys.
		Intent i = new Intent(this, PriceFA.class);
		i.putExtra("code", s_code);
		i.putExtra("name", s_name);
		i.putExtra("selected", s_selected);
		i.putExtra("ex", s_ex);
		i.putExtra("decimal", s_decimal);
		i.putExtra("last", s_last);
		i.putExtra("open", s_open);
		i.putExtra("high", s_high);
		i.putExtra("low", s_low);
		i.putExtra("lastclose", s_lastclose);
		i.putExtra("updown", s_updown);
		i.putExtra("updownrate", s_updownrate);
		i.putExtra("time", s_time);
		i.putExtra("p_start", s_p_start);
		i.putExtra("p_middle", s_p_middle);
		i.putExtra("p_end", s_p_end);
		i.putExtra("p_draw", s_p_draw);
		startActivity(i);
	}

	@Override
	public void onStarted() {
		// Called by the list fragment through LoadingListener; onFinished hides the bar again.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinished() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity. getParent() is only non-null when this activity
		// is embedded in a hosting activity, so it is meant to run inside one.
		getParent().onBackPressed();
	}

	public void onClick(View v) {
		// index into the market list, shifted by one before checking the tab
		int index = -1;
		// Drawer entries are not mapped in order: draw_27 gives 1 and draw_14 gives 26, while the
		// others give 0 and 2 to 25 in sequence. A view that is not listed keeps -1, which becomes
		// position 0 after the shift.
		switch (v.getId()) {
		case R.id.marketlist_draw_01:
			index = 0;
			break;
		case R.id.marketlist_draw_02:
			index = 2;
			break;
		case R.id.marketlist_draw_03:
			index = 3;
			break;
		case R.id.marketlist_draw_04:
			index = 4;
			break;
		case R.id.marketlist_draw_05:
			index = 5;
			break;
		case R.id.marketlist_draw_06:
			index = 6;
			break;
		case R.id.marketlist_draw_07:
			index = 7;
			break;
		case R.id.marketlist_draw_08:
			index = 8;
			break;
		case R.id.marketlist_draw_09:
			index = 9;
			break;
		case R.id.marketlist_draw_10:
			index = 10;
			break;
		case R.id.marketlist_draw_11:
			index = 11;
			break;
		case R.id.marketlist_draw_12:
			index = 12;
			break;
		case R.id.marketlist_draw_27:
			index = 1;
			break;
		case R.id.marketlist_draw_13:
			index = 13;
			break;
		case R.id.marketlist_draw_14:
			index = 26;
			break;
		case R.id.marketlist_draw_15:
			index = 14;
			break;
		case R.id.marketlist_draw_16:
			index = 15;
			break;
		case R.id.marketlist_draw_17:
			index = 16;
			break;
		case R.id.marketlist_draw_18:
			index = 17;
			break;
		case R.id.marketlist_draw_19:
			index = 18;
			break;
		case R.id.marketlist_draw_20:
			index = 19;
			break;
		case R.id.marketlist_draw_21:
			index = 20;
			break;
		case R.id.marketlist_draw_22:
			index = 21;
			break;
		case R.id.marketlist_draw_23:
			index = 22;
			break;
		case R.id.marketlist_draw_24:
			index = 23;
			break;
		case R.id.marketlist_draw_25:
			index = 24;
			break;
		case R.id.marketlist_draw_26:
			index = 25;
			break;

		}
		// Example: draw_01 gives 0, which becomes 1, so textids[1] is checked. draw_14 gives 26,
		// which becomes 27, the last entry of textids.
		index++;
		// newDrawer alternates between calls: when it is false the drawer is closed, when it is
		// true the drawer is opened, and the flag flips afterwards.
		if (!newDrawer) {
			mDrawerLayout.closeDrawer(lv_mainlist);
		} else {
			mDrawerLayout.openDrawer(lv_mainlist);
		}
		newDrawer = !newDrawer ? true : false;

		// This method does not call selectMarket itself; the fragment changes only through the
		// group's checked-change listener set in bindViews.
		rg.check(textids[index]);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pricelist);
		// Keeps the screen on while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		isInited = true;
		if (getIntent().getExtras() != null) {
			// marketcode has to be one of the _key values built by loadMarkets, because onCreate
			// looks it up with keyls.indexOf and uses the result as a list and array index.
			marketCode = getIntent().getExtras().getString("marketcode");
		}
		lc = new AdLauncher();
		lc = new AdLauncher();
		progressBar = (ProgressBar) findViewById(R.id.pb);

		// Order matters. bindViews and initAdViews find the views that selectMarket uses, and
		// loadMarkets must run before buildKeyLs reads ls. All of this happens before any position
		// is selected.
		readScreen();

		bindViews();

		initAdViews();

		loadMarkets();

		buildKeyLs();

		setupDrawer();

		// On a fresh start the marketcode extra wins. Otherwise custom mode picks position 0, and
		// any other mode picks position 1, the first real market.
		if (savedInstanceState == null) {

			if (marketCode != null && !"".equals(marketCode)) {

				selectMarket(keyls.indexOf(marketCode));
				currentPosition = keyls.indexOf(marketCode);
				rg.check(textids[keyls.indexOf(marketCode)]);
			} else if ("custom".equals(modepref)) {
				selectMarket(0);
				currentPosition = 0;
				rg.check(textids[currentPosition]);
			} else {
				selectMarket(1);
				currentPosition = 1;
				rg.check(textids[currentPosition]);
			}
		} else {

			// After recreation, custom mode still forces position 0; otherwise the position
			// written by onSaveInstanceState is restored.
			if ("custom".equals(modepref)) {
				selectMarket(0);
				currentPosition = 0;
				rg.check(textids[currentPosition]);
			} else {
				int lastSelected = savedInstanceState.getInt("current_position");

				selectMarket(lastSelected);
				currentPosition = lastSelected;
				rg.check(textids[currentPosition]);

			}

		}
		// Applied after every other start rule, and cleared after use so a later recreation does
		// not apply it again.
		if (pendingMarket != null && !"".equals(pendingMarket)) {

			selectMarket(keyls.indexOf(pendingMarket));
			currentPosition = keyls.indexOf(pendingMarket);
			rg.check(textids[keyls.indexOf(pendingMarket)]);

			pendingMarket = null;
		}

	}

	private void buildKeyLs() {
		// Rebuilt from ls on each call, so keyls.indexOf(key) equals the position of that market
		// in ls and textids.
		keyls = new ArrayList<String>();
		for (int i = 0; i < ls.size(); i++) {

			Map<String, String> item = ls.get(i);
			keyls.add(item.get("_key"));
		}
	}

	void selectMarket(int position) {
		// Position 0, or any entry keyed CUSTOM, shows the watch list. setupAdButton must run
		// after showCustomFragment, because that method hides the ad button; running it last
		// leaves the button visible.
		if (position == 0 || "CUSTOM".equals(ls.get(position).get("_key"))) {
			loadCustomList();
			showCustomFragment(codelist, 0);
			setupAdButton();
		} else {

			showMarketFragment(ls.get(position).get("_key"));

		}
		// The title comes from the same ls entry in both branches, so position must lie between 0
		// and 27.
		mTextView.setText(ls.get(position).get("_name"));

	}

	private void showMarketFragment(String marketKey) {
		// Records an analytics event such as M_MARKET_SGE when position 4 is selected.
		MobclickAgent.onEvent(this, "M_MARKET_" + marketKey);

		SelectedItemFragment fragment = new SelectedItemFragment();
		Bundle args = new Bundle();
		// The market key is passed as both selected and ex; controller is list here and custom in
		// showCustomFragment.
		args.putString("selected", marketKey);
		args.putString("ex", marketKey);
		args.putString("controller", "list");
		fragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// display selected fragment
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Replaces whatever fragment is in fragment_container, so switching markets does not stack
		// lists.
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
		// Posts message 924 to hd 400 ms later, after the transaction has been committed.
		hd.sendEmptyMessageDelayed(924, 400);

		// The button is first hidden and its title cleared, then shown again with its label, link
		// and title; its click listener receives marketKey.
		adBtn.setVisibility(View.GONE);
		adTitle = "";

		adBtn.setVisibility(View.VISIBLE);
		adBtn.setText("喊单");
		adLink = "http://mobile.partner.example/apphandan/default.php?referer=3457";
		adTitle = "直播喊单";
		adBtn.setOnClickListener(new MarketAdClickListener(this, marketKey));

	}

	private void showCustomFragment(String marketcode, int ex) {
		SelectedItemFragment fragment = new SelectedItemFragment();
		Bundle args = new Bundle();
		args.putString("selected", marketcode);
		// ex is stored here as the int 0, while showMarketFragment stores it as a string.
		args.putInt("ex", ex);
		args.putString("controller", "custom");
		fragment.setArguments(args);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
		// Hides the ad button and clears its title; selectMarket shows it again through
		// setupAdButton.
		adBtn.setVisibility(View.GONE);
		adTitle = "";
	}

	void openWebPage(String url, String title) {
		// Opens WebView_base, which reads the web_url and web_title extras.
		Intent goLink = new Intent(Tab_PriceListA.this, WebView_base.class);
		goLink.putExtra("web_url", url);
		goLink.putExtra("web_title", title);
		startActivity(goLink);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only replaces the stored intent. onCreate does not run again, so a new marketcode extra
		// is not applied here.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Message 1 goes through the handler's queue, so it is handled after onResume returns.
		hd.sendEmptyMessage(1);
	}

	final int computeScrollOffset(int i2) {
		// Each market tab is taken as 120dp wide (w), and offset = i2*w - w/2 - screenmiddle/2,
		// clamped at 0. With w = 360px and a 1080px screen, i2 = 5 gives 1800 - 180 - 540 = 1080,
		// while i2 = 1 gives -360 and so returns 0.
		float scrollWidth = DensityUtil.dp2px(this, 120.0F);
		float ls = i2 * scrollWidth - scrollWidth / 2f - screenmiddle / 2f; // -
																			// adjust
																			// radio
																			// butoon
																			// center

		if (ls > 0)
			return (int) ls;
		return 0;
	}

	private void bindViews() {
		// The horizontal strip and the radio group that holds one button per textids entry; the
		// checked-change listener is set once, here.
		marketScrollView = (HorizontalScrollView) findViewById(R.id.marklist_hsv);
		rg = (RadioGroup) findViewById(R.id.marklist_rg);
		rg.setOnCheckedChangeListener(new MarketCheckedChangeListener(this));
	}

	HorizontalScrollView marketScrollView;

	private void setupAdButton() {
		adBtn.setVisibility(View.VISIBLE);
		// Looks btn_ad up again and attaches the custom-list listener, replacing the market
		// listener set by showMarketFragment.
		adBtn = (Button) findViewById(R.id.btn_ad);
		adBtn.setOnClickListener(new CustomAdClickListener(this));
	}

	private void initAdViews() {
		mTextView = (TextView) findViewById(R.id.title);
		adBtn = (Button) findViewById(R.id.btn_ad);
		adindexText_up = (TextView) findViewById(R.id.draw_ad_t1);
		adindexText_down = (TextView) findViewById(R.id.draw_ad_t2);

		// Ad slots come from a private preferences file. A slot counts only when its key entry is
		// non-empty, and its title falls back to 广告位.
		prefsAd = this.getSharedPreferences("com.fx678.finance.ad",
				MODE_PRIVATE);

		adindexText_up.setVisibility(View.GONE);
		adindexText_down.setVisibility(View.GONE);

		adtitlet1 = "";
		adtitlet2 = "";

		if (!"".equals(prefsAd.getString("keyADVERT_MARKET_NAV_T1", ""))) {
			adlinkt1 = prefsAd.getString("urlADVERT_MARKET_NAV_T1", "");
			adtitlet1 = prefsAd.getString("titleADVERT_MARKET_NAV_T1", "广告位");
			adindexText_up.setText(adtitlet1);
			// Both drawer ad labels stay GONE whether or not a slot is configured; only their text
			// and the stored links change.
			adindexText_up.setVisibility(View.GONE);
		}
		if (!"".equals(prefsAd.getString("keyADVERT_MARKET_NAV_T2", ""))) {
			adlinkt2 = prefsAd.getString("urlADVERT_MARKET_NAV_T2", "");
			adtitlet2 = prefsAd.getString("titleADVERT_MARKET_NAV_T2", "广告位");
			adindexText_down.setText(adtitlet2);
			adindexText_down.setVisibility(View.GONE);
		}

		// Listeners are attached even when no slot is configured; in that case adlinkt1 and
		// adlinkt2 stay null.
		adindexText_up.setOnClickListener(new DrawerAdTopClickListener(this));
		adindexText_down.setOnClickListener(new DrawerAdBottomClickListener(this));
	}

	private void setupDrawer() {
		lv_mainlist = (ScrollView) findViewById(R.id.left_drawer);
		/* put drawer 布局 */
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);

		/* make up toolbar */
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		/* need setSupportActionBar() */
		setSupportActionBar(toolbar);
		// The toolbar serves as the action bar. Its home button drives the drawer, and its
		// built-in title is hidden because mTextView shows the market name.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);

		mDrawerToggle = new PriceListDrawerToggle(this, this, mDrawerLayout, toolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// syncState matches the toggle icon to the drawer's current open or closed state before
		// the toggle is registered as the drawer listener.
		mDrawerToggle.syncState();
		/* Drawer Listener set to the mDrawerLayout */
		mDrawerLayout.setDrawerListener(mDrawerToggle);

	}

	private void loadMarkets() {
		// Builds 28 entries at positions 0 to 27, and their order must match textids and the
		// indexes in onClick. Each map holds _key, which is used for fragments and analytics, and
		// _name, which is shown as the title.
		ls = new ArrayList<Map<String, String>>();

		Map<String, String> map = new HashMap<String, String>();
		map.put("_key", "CUSTOM");
		map.put("_name", "自选");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "TJPME");
		map.put("_name", "津贵所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "QILUCE");
		map.put("_name", "齐鲁商品");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "TMRE");
		map.put("_name", "天矿所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "SGE");
		map.put("_name", "上海黄金");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "SHFE");
		map.put("_name", "上海期货");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "WGJS");
		map.put("_name", "国际黄金");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "LME");
		map.put("_name", "伦敦金属");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "COMEX");
		map.put("_name", "COMEX期金");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "WH");
		map.put("_name", "外汇");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "NYMEX");
		map.put("_name", "NYME原油");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "IPE");
		map.put("_name", "IPE原油");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "GJZS");
		map.put("_name", "全球股指");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "NYBOT");
		map.put("_name", "纽约期货");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "PMEC");
		map.put("_name", "广贵所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "HBOT");
		map.put("_name", "新华大宗");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "DYYCE");
		map.put("_name", "大圆银泰");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "BJBCE");
		map.put("_name", "北商所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "YRDCE");
		map.put("_name", "长商所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "SZPEC");
		map.put("_name", "深石油");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "BPEX");
		map.put("_name", "北石油");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "XMPEX");
		map.put("_name", "厦石油");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "CCDPT");
		map.put("_name", "甬交所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "HNCEC");
		map.put("_name", "海南大宗");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "JZMEX");
		map.put("_name", "江阴周庄");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "QDGJ");
		map.put("_name", "青岛国金");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "HXCE");
		map.put("_name", "海西所");
		ls.add(map);

		map = new HashMap<String, String>();
		map.put("_key", "HFCE");
		map.put("_name", "兰溪汇丰");
		ls.add(map);

	}

	private void loadCustomList() {
		// Reads the list each time the custom market is shown, so codes saved since the last visit
		// are included.
		CustomDbHelper dbHelper = new CustomDbHelper(this);
		codelist = dbHelper.getCodeList();
	}

	private void readScreen() {
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		// Read once per onCreate, in pixels.
		screenmiddle = display.getWidth();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// onCreate reads this value back as current_position, unless custom mode forces position
		// 0.
		outState.putInt("current_position", currentPosition);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Google Analytics activity tracking starts here and stops in onStop.
		EasyTracker.getInstance().activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();

		EasyTracker.getInstance().activityStop(this);

	}
}
