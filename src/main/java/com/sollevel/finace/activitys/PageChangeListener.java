/*
 * Keeps the ETF screen's indicator dot under the selected page and stores translateView's returned
 * offset as the start of the next move; the two scroll callbacks do nothing.
 */
package com.sollevel.finace.activitys;

import android.support.v4.view.ViewPager;

import com.sollevel.finace.util.ViewAnimator;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ETFView etfActivity;

	PageChangeListener(ETFView etfActivity) {
		this.etfActivity = etfActivity;
	}

	/** Moves the dot to widthPixels*(page+1)/4, centred, from where it stands. */
	public void onPageSelected(int position) {
		// With widthPixels 1080 and indicatorSize 20, page 1 targets -10 + 1080*2/4 = 530.
		this.etfActivity.indicatorOffset = ViewAnimator.translateView(this.etfActivity.indicator0, this.etfActivity.indicatorOffset, -this.etfActivity.indicatorSize / 2 + this.etfActivity.displayMetrics.widthPixels * (position + 1) / 4, 0, 0);
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
