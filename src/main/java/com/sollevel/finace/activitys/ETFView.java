/*
 * ETF screen with a ViewPager backed by EtfPagerAdapter and a row of dot indicators. onCreate
 * wires the back button, then the pager with its page-change listener, then the indicators, whose
 * horizontal positions are worked out from the screen width and the width of the etf_ind bitmap.
 * Tapping a title switches the pager to page 0 or 1.
 */
package com.sollevel.finace.activitys;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.adapters.EtfPagerAdapter;
import com.sollevel.finace.util.ViewAnimator;

public class ETFView extends FragmentActivity {
	private ViewPager viewPager;

	private EtfPagerAdapter pagerAdapter;

	/**
	 * Pixel width of the decoded etf_ind bitmap, used to offset each dot by half its width.
	 */
	int indicatorSize;
	private LinearLayout indicatorContainer;
	ImageView indicator0;
	private ImageView indicator1, indicator2;
	/**
	 * Holds the value ViewAnimator.translateView returns for indicator0.
	 */
	int indicatorOffset;// 指示点偏移位

	DisplayMetrics displayMetrics;// 显示分辨率;

	private LinearLayout indicatorContainerB1;
	private LinearLayout indicatorContainerB2;
	private LinearLayout indicatorContainerB3;

	private ImageView indicator3;

	private void setupBackButton() {
		// 返回按钮;
		Button backbutton = (Button) findViewById(R.id.backbtn);
		// Back button handling lives in BackClickListener, which gets this activity.
		backbutton.setOnClickListener(new BackClickListener(this));
	}

	private void setupIndicators() {
		indicatorContainer = (LinearLayout) findViewById(R.id.indicatiors);
		indicatorContainerB1 = (LinearLayout) findViewById(R.id.indicatiors_b1);
		indicatorContainerB2 = (LinearLayout) findViewById(R.id.indicatiors_b2);
		indicatorContainerB3 = (LinearLayout) findViewById(R.id.indicatiors_b3);

		indicator0 = new ImageView(this);
		indicator1 = new ImageView(this);
		indicator2 = new ImageView(this);
		indicator3 = new ImageView(this);

		// indicator0 uses the etf_ind image; the other three share the disabled radio image.
		indicator0.setImageResource(R.drawable.etf_ind);
		indicator1.setImageResource(R.drawable.btn_radio_on_disabled_holo_dark);
		indicator2.setImageResource(R.drawable.btn_radio_on_disabled_holo_dark);
		indicator3.setImageResource(R.drawable.btn_radio_on_disabled_holo_dark);

		// Decodes the drawable only to read its width in pixels.
		indicatorSize = BitmapFactory.decodeResource(getResources(),
				R.drawable.etf_ind).getWidth();
		// Filled from the default display so widthPixels is the current screen width.
		displayMetrics = new DisplayMetrics();// 分辨率修正;
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Each position is a quarter point of the screen width minus half the dot width: with
		// width 1080 and dot 20 this gives -10 + 270 = 260, and indicator2 and indicator3 use 2/4
		// and 3/4 for 530 and 800. Integer division truncates toward zero, so a dot 21 wide
		// subtracts 10.
		indicatorOffset = ViewAnimator
				.translateView(
						indicator0,
						-indicatorSize / 2 + displayMetrics.widthPixels * 1 / 4,
						-indicatorSize / 2 + displayMetrics.widthPixels * 1 / 4,
						0, 0);

		ViewAnimator
				.translateView(
						indicator1,
						-indicatorSize / 2 + displayMetrics.widthPixels * 1 / 4,
						-indicatorSize / 2 + displayMetrics.widthPixels * 1 / 4,
						0, 0);
		ViewAnimator
				.translateView(
						indicator2,
						-indicatorSize / 2 + displayMetrics.widthPixels * 2 / 4,
						-indicatorSize / 2 + displayMetrics.widthPixels * 2 / 4,
						0, 0);
		ViewAnimator
				.translateView(
						indicator3,
						-indicatorSize / 2 + displayMetrics.widthPixels * 3 / 4,
						-indicatorSize / 2 + displayMetrics.widthPixels * 3 / 4,
						0, 0);

		indicatorContainer.addView(indicator0);
	}

	private void setupViewPager() {
		// 适配器设置;
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pagerAdapter = new EtfPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// The pager opens on page 0.
		viewPager.setCurrentItem(0);// 默认显示第一页

		// Page changes go to PageChangeListener, which receives this activity.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	} 

	public void onClick(View v) {
		switch (v.getId()) {
		// The two title views map to pages 0 and 1.
		case R.id.f_titile_01:
			viewPager.setCurrentItem(0);
			break;

		case R.id.f_titile_02:
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.etfview);

		setupBackButton();
		// The pager is set up before the indicator views are created.
		setupViewPager();
		setupIndicators();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retr;
		retr = super.onKeyDown(keyCode, event);
		return retr;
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
