/*
 * Handles the push switch. It saves the flag, registers or unregisters with XGPushManager and
 * shows a short toast. It also posts a message to the activity's handler 100 ms later: code 33
 * when push is turned on, code 32 when it is turned off.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushManager;

class NotificationPushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingA settingsActivity;

    NotificationPushSwitchListener(NotificationSettingA settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationSettingA.setNotifyEnabled(this.settingsActivity, isChecked);
        if (isChecked) {
            // The delayed post means the follow-up switch changes run after this callback has
            // returned, not inside it.
            this.settingsActivity.handler.sendEmptyMessageDelayed(33, 100);
            XGPushManager.registerPush(this.settingsActivity.getApplicationContext());
            Toast.makeText(this.settingsActivity.getApplicationContext(), "\u901a\u77e5\u680f\u63a8\u9001\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
            return;
        }
        this.settingsActivity.handler.sendEmptyMessageDelayed(32, 100);
        XGPushManager.unregisterPush(this.settingsActivity.getApplicationContext());
        Toast.makeText(this.settingsActivity.getApplicationContext(), "\u901a\u77e5\u680f\u63a8\u9001\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
    }
}
