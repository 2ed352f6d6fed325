/*
 * Feeds the news pager from host.newsLinks: one new NewsArticleFragment per link, with the count
 * equal to the list size.
 */
package com.sollevel.finace.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollevel.finace.fragments.NewsArticleFragment;

/** One article page per link of the news pager. */
class NewsPagerAdapter extends FragmentStatePagerAdapter {
	final NewsDetailViewFA host;

	NewsPagerAdapter(NewsDetailViewFA host, FragmentManager fm) {
		super(fm);
		this.host = host;
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment; the state adapter itself keeps and restores pages it
		// has already made.
		return NewsArticleFragment.newInstance(host.newsLinks.get(position));
	}

	@Override
	public int getCount() {
		return host.newsLinks.size();
	}
}
