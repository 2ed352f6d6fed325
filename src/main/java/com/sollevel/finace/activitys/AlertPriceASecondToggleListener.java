package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class AlertPriceASecondToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AlertPriceA host;

	AlertPriceASecondToggleListener(AlertPriceA paramAlertPriceA) {
		this.host = paramAlertPriceA;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramToggleButton,
			boolean paramBoolean) {
		// Copies the toggle's checked state into belowEnabled on every change.
		this.host.belowEnabled = paramBoolean;
	}
}
