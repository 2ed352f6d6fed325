/*
 * Drives the home screen's banner from message codes. Code 1 moves topPager on by one page, wraps
 * to the first page at the end, and then posts another code 1 after 5 seconds, which keeps the
 * cycle going. Code 2 hides the pager and its dot group, shows the beiyong view and reloads the
 * slides. Code 3 calls setupPager.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tjgjtgjs.finance.R;

class HomeHandler extends Handler {
    final Tab_HomeA homeActivity;

    HomeHandler(Tab_HomeA homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
            case 1:
                // With no frames, code 1 loads slides instead, and this branch posts no further
                // code 1.
                if (this.homeActivity.frames == null || this.homeActivity.frames.size() <= 0) {
                    this.homeActivity.loadSlides();
                    return;
                }
                int count = this.homeActivity.frames.size();
                // With a single page or no pager, the cycle ends here without rescheduling.
                if (count > 1 && this.homeActivity.topPager != null) {
                    int currentIndex = this.homeActivity.topPager.getCurrentItem();
                    int lastViewIndex = count - 1;
                    // The wrap has no animation: with 3 frames, index 2 jumps to 0, while index 0
                    // or 1 animates to the next page.
                    if (currentIndex == lastViewIndex) {
                        this.homeActivity.topPager.setCurrentItem(0, false);
                        sendEmptyMessageDelayed(1, 5000);
                        return;
                    }
                    this.homeActivity.topPager.setCurrentItem(currentIndex + 1, true);
                    sendEmptyMessageDelayed(1, 5000);
                    return;
                }
                return;
            case 2:
                // The beiyong view takes the place of the pager and its dot group before the
                // slides are reloaded.
                this.homeActivity.findViewById(R.id.beiyong).setVisibility(View.VISIBLE);
                this.homeActivity.findViewById(R.id.top_pager).setVisibility(View.GONE);
                this.homeActivity.findViewById(R.id.viewGroup).setVisibility(View.GONE);
                this.homeActivity.loadSlides();
                return;
            case 3:
                this.homeActivity.setupPager();
                return;
            default:
                return;
        }
    }
}
