/*
 * Handles messages for the notification settings screen. Codes 2 and 3 use the String in msg.obj
 * to select a price-list tab or show a news notification, and then close the activity. Codes 32
 * and 33 set the shake and sound switches to opposite states.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;

class NotificationSettingHandler extends Handler {
    final NotificationSettingA settingsActivity;

    NotificationSettingHandler(NotificationSettingA settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.settingsActivity.selectPriceListTab((String) msg.obj);
                this.settingsActivity.finish();
                return;
            case 3:
                // The title and content come from the activity's pendingTitle and pendingContent
                // fields, not from the message.
                this.settingsActivity.showNewsNotification((String) msg.obj, this.settingsActivity.pendingTitle, this.settingsActivity.pendingContent, "");
                this.settingsActivity.finish();
                return;
            case 32:
                // setChecked fires any listener attached to these switches when the state changes,
                // so the saved flags and toasts follow as well.
                this.settingsActivity.shakeSwitch.setChecked(false);
                this.settingsActivity.soundSwitch.setChecked(true);
                return;
            case 33:
                this.settingsActivity.shakeSwitch.setChecked(true);
                this.settingsActivity.soundSwitch.setChecked(false);
                return;
            default:
                return;
        }
    }
}
