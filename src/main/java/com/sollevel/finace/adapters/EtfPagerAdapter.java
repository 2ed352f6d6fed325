/*
 * Two-page pager for ETF holdings: position 0 creates the gold fragment, and any other position
 * creates the silver one. FragmentPagerAdapter keeps the fragments it has made and calls getItem
 * only for a page that has none yet.
 */
package com.sollevel.finace.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollevel.finace.fragments.EtfHoldingFragment;

/** The two ETF pages: gold (f_titile_01) and silver (f_titile_02) holdings. */
public class EtfPagerAdapter extends FragmentPagerAdapter {

	public EtfPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return EtfHoldingFragment.newInstance(position == 0 ? "gold" : "silver");
	}

	@Override
	public int getCount() {
		return 2;
	}
}
