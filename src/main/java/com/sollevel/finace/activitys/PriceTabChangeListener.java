/*
 * On each tab change, animates the new tab's view in and the previous tab's view out, then
 * remembers the new view for the next change. On the first change there is no previous view, so
 * only the in-animation is set.
 */
package com.sollevel.finace.activitys;

import android.widget.TabHost;

class PriceTabChangeListener implements TabHost.OnTabChangeListener {
    final PriceFA priceActivity;

    PriceTabChangeListener(PriceFA priceActivity) {
        this.priceActivity = priceActivity;
    }

    public void onTabChanged(String tabLabel) {
        this.priceActivity.currentView = this.priceActivity.tabSwitcher.getCurrentView();
        // setAnimation only attaches the animation; it plays when the view is next drawn.
        this.priceActivity.currentView.setAnimation(this.priceActivity.createInAnimation());
        if (this.priceActivity.previousView != null) {
            this.priceActivity.previousView.setAnimation(this.priceActivity.createOutAnimation());
        }
        this.priceActivity.previousView = this.priceActivity.currentView;
    }
}
