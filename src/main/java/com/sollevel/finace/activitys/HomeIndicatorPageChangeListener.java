/*
 * Highlights the indicator dot for the selected banner page and restarts the 5-second auto-advance
 * timer. A manual swipe therefore delays the next automatic move by a full interval.
 */
package com.sollevel.finace.activitys;

import android.support.v4.view.ViewPager;

import com.tjgjtgjs.finance.R;

class HomeIndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final Tab_HomeA homeActivity;

    HomeIndicatorPageChangeListener(Tab_HomeA homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onPageSelected(int position) {
        // Positions 0 and 1 are used as they are, and higher ones wrap by the frame count:
        // position 5 with 3 frames gives dot 2. The result must be below dots.length.
        if (position > 1) {
            position %= this.homeActivity.frames.size();
        }
        for (int i = 0; i < this.homeActivity.dots.length; i++) {
            // The selected dot is set on every pass, and every other dot is switched off.
            this.homeActivity.dots[position].setBackgroundResource(R.drawable.btn_radio_on_holo_dark);
            if (position != i) {
                this.homeActivity.dots[i].setBackgroundResource(R.drawable.btn_radio_on_disabled_holo_dark);
            }
        }
        // Removing any pending code 1 first keeps a single timer on the activity's handler queue.
        this.homeActivity.handler.removeMessages(1);
        this.homeActivity.handler.sendEmptyMessageDelayed(1, 5000);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
