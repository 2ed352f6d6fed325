/*
 * Supplies a three-page pager. Each page is a new IntroductionFragment whose arguments carry its
 * index under "position" and the caller's source string under "come4". No page has a title.
 */
package com.sollevel.finace.a1000.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollevel.finace.a1000.ui.IntroductionFragment;

public class A1000FragmentAdapter extends FragmentPagerAdapter {

	private String source;
	public A1000FragmentAdapter(FragmentManager fm ,String source) {
		super(fm);
		this.source = source;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
		// fragment for the position.
		Fragment fragment = new IntroductionFragment();  
        Bundle data = new Bundle();
        data.putInt("position", position);
        data.putString("come4", source);
        fragment.setArguments(data);
        return fragment;  
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

}
