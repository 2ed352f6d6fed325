/*
 * Copies the checked state of the button it is attached to into AlertPriceA.changeEnabled on every
 * change.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class AlertPriceAThirdToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AlertPriceA host;

	AlertPriceAThirdToggleListener(AlertPriceA host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		this.host.changeEnabled = isChecked;
	}
}
