/*
 * Saves the no-disturb setting each time its switch is toggled, passing the new checked state
 * straight to NotificationSettingA.setNoDisturbEnabled; no toast is shown.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class NotificationOptionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingA settingsActivity;

    NotificationOptionSwitchListener(NotificationSettingA settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationSettingA.setNoDisturbEnabled(this.settingsActivity, isChecked);
    }
}
