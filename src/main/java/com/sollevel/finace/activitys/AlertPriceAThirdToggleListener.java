package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class AlertPriceAThirdToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AlertPriceA host;

	AlertPriceAThirdToggleListener(AlertPriceA paramAlertPriceA) {
		this.host = paramAlertPriceA;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramToggleButton,
			boolean paramBoolean) {
		// Copies the toggle's checked state into changeEnabled on every change.
		this.host.changeEnabled = paramBoolean;
	}
}
