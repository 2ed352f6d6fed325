/*
 * Saves the sound flag whenever its switch is toggled and shows a short toast for the new state.
 * Turning sound on also calls cancel on the activity's vibrator, which stops any vibration in
 * progress.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;
import android.widget.Toast;

class NotificationSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingA settingsActivity;

    NotificationSoundSwitchListener(NotificationSettingA settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationSettingA.setSoundEnabled(this.settingsActivity, isChecked);
        if (isChecked) {
            this.settingsActivity.vibrator.cancel();
            Toast.makeText(this.settingsActivity.getApplicationContext(), "\u901a\u77e5\u680f\u58f0\u97f3\u63d0\u793a\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.settingsActivity.getApplicationContext(), "\u901a\u77e5\u680f\u58f0\u97f3\u63d0\u793a\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
    }
}
