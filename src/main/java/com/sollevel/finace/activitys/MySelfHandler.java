/*
 * On message 18, reloads the active slides on the my-self screen, then shows or hides
 * newMessageDot according to hasActiveUpdate; other codes are ignored.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MySelfHandler extends Handler {
    final Tab_MySelf_Activity mySelfActivity;

    MySelfHandler(Tab_MySelf_Activity mySelfActivity) {
        this.mySelfActivity = mySelfActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 18:
                this.mySelfActivity.loadActiveSlides();
                // The dot follows hasActiveUpdate after each load, so it is hidden again when the
                // check turns false.
                if (this.mySelfActivity.hasActiveUpdate()) {
                    this.mySelfActivity.newMessageDot.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.mySelfActivity.newMessageDot.setVisibility(View.GONE);
                    return;
                }
            default:
                return;
        }
    }
}
