/*
 * Writes each toggle of the switch straight through NewsFilter.setBeepEnabled, with the host as
 * context; the listener itself keeps no state.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

import com.sollevel.finace.mxxxx.settings.NewsFilter;

/** Stores the live-news beep switch. */
class BeepCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FreshNewsFA host;

	BeepCheckListener(FreshNewsFA host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		NewsFilter.setBeepEnabled(host, isChecked);
	}
}
