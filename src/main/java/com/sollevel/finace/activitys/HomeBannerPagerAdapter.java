/*
 * Pager adapter over a fixed list of page views built in advance. Each position maps straight to
 * the view at that index. That view is added to or removed from the ViewPager and is also returned
 * as the page's key object.
 */
package com.sollevel.finace.activitys;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class HomeBannerPagerAdapter extends PagerAdapter {
    final Tab_HomeA homeActivity;
    final ArrayList pages;

    HomeBannerPagerAdapter(Tab_HomeA homeActivity2, ArrayList pages) {
        this.homeActivity = homeActivity2;
        this.pages = pages;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    public int getCount() {
        return this.pages.size();
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public Object instantiateItem(View container, int position) {
        // Any exception from addView, such as one for a view that already has a parent, is
        // swallowed, so the page view is returned anyway.
        try {
            ((ViewPager) container).addView((View) this.pages.get(position));
        } catch (Exception e) {
        }
        return this.pages.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        // This identity check works only because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }
}
