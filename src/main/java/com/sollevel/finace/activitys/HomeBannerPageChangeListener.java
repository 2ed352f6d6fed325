/*
 * Moves the home banner's indicator when a page is selected, and marks the slides as ready once
 * any scroll happens. onPageSelected slides dotFirst with ViewAnimator.translateView from the
 * stored indicatorOffset to a new x. It keeps the returned value as the start point for the next
 * move.
 */
package com.sollevel.finace.activitys;

import android.support.v4.view.ViewPager;

import com.sollevel.finace.util.ViewAnimator;

public class HomeBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final Tab_HomeA homeActivity;

    public HomeBannerPageChangeListener(Tab_HomeA homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onPageSelected(int position) {
        // Target x is (position*2+4) tenths of the screen width, less half a dot, using integer
        // division: on a 1080-px screen, page 0 gives 1080*4/10 = 432 minus dotSize/2.
        this.homeActivity.indicatorOffset = ViewAnimator.translateView(this.homeActivity.dotFirst, this.homeActivity.indicatorOffset, -this.homeActivity.dotSize / 2 + this.homeActivity.displayMetrics.widthPixels * (position * 2 + 4) / 10, 0, 0);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.homeActivity.slidesReady = true;
    }
}
