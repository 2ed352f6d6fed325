/*
 * Copies the checked state of the button it is attached to into AlertPriceA.belowEnabled on every
 * change.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class AlertPriceASecondToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AlertPriceA host;

	AlertPriceASecondToggleListener(AlertPriceA host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		this.host.belowEnabled = isChecked;
	}
}
