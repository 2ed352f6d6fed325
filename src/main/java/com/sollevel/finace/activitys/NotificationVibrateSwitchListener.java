/*
 * Listener for the shake switch that stores the new state with
 * NotificationSettingA.setShakeEnabled and confirms it with a short toast.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;
import android.widget.Toast;

class NotificationVibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingA settingsActivity;

    NotificationVibrateSwitchListener(NotificationSettingA settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    /**
     * Only saves the shake flag and shows a short toast. No other switch changes here.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationSettingA.setShakeEnabled(this.settingsActivity, isChecked);
        // Unlike the sound switch, turning shake off or on leaves the vibrator alone; only the
        // toast text differs.
        if (!isChecked) {
            Toast.makeText(this.settingsActivity.getApplicationContext(), "\u901a\u77e5\u680f\u9707\u52a8\u63d0\u793a\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.settingsActivity.getApplicationContext(), "\u901a\u77e5\u680f\u9707\u52a8\u63d0\u793a\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
        }
    }
}
