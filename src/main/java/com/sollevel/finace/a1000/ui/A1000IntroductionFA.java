/*
 * Hosts the introduction pager. onCreate reads the "come4" extra from the launching intent and
 * builds the pager with it, so every page fragment gets the same source, and the pager starts on
 * the first page. Analytics tracking runs from onStart to onStop.
 */
package com.sollevel.finace.a1000.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.a1000.adapter.A1000FragmentAdapter;

public class A1000IntroductionFA extends FragmentActivity {
	private ViewPager viewPager;
	private A1000FragmentAdapter adapter;
	private String source;

	private void setupPager() {
		viewPager = (ViewPager) findViewById(R.id.a1000vPager);

		adapter = new A1000FragmentAdapter(getSupportFragmentManager(),source);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1000_vp);
		// The source must be read before setupPager, which hands it to the adapter; the intent is
		// expected to carry extras.
		source = getIntent().getExtras().getString("come4");
		setupPager();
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
