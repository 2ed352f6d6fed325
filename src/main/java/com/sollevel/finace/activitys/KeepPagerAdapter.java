/*
 * Feeds the favourites pager from host.links: one new NewsArticleFragment per link, with the count
 * equal to the list size.
 */
package com.sollevel.finace.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollevel.finace.fragments.NewsArticleFragment;

/** One article page per link of the favourites pager. */
class KeepPagerAdapter extends FragmentStatePagerAdapter {
	final KeepDetailViewFA host;

	KeepPagerAdapter(KeepDetailViewFA host, FragmentManager fm) {
		super(fm);
		this.host = host;
	}

	@Override
	public Fragment getItem(int position) {
		// Called whenever the state adapter needs a page it has not kept, so each call builds a
		// fresh fragment.
		return NewsArticleFragment.newInstance(host.links.get(position));
	}

	@Override
	public int getCount() {
		return host.links.size();
	}
}
