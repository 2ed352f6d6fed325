package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class AlertPriceAFirstToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AlertPriceA host;

	AlertPriceAFirstToggleListener(AlertPriceA paramAlertPriceA) {
		this.host = paramAlertPriceA;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramToggleButton,
			boolean paramBoolean) {
		// Copies the toggle's checked state into aboveEnabled on every change.
		this.host.aboveEnabled = paramBoolean;
	}
}
