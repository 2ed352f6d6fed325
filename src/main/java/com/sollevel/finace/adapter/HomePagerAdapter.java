package com.sollevel.finace.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Lower pager of the home tab: two pages of shortcut buttons (HomePageFragment), whose taps reach
 * Tab_HomeA.onClick through the layouts' onClick attribute.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new HomePageFragment();
		Bundle data = new Bundle();
		data.putInt("position", position);
		fragment.setArguments(data);
		return fragment;
	}
}
