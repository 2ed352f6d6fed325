/*
 * Copies the checked state of the button it is attached to into AlertPriceA.aboveEnabled on every
 * change.
 */
package com.sollevel.finace.activitys;

import android.widget.CompoundButton;

class AlertPriceAFirstToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AlertPriceA host;

	AlertPriceAFirstToggleListener(AlertPriceA host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		this.host.aboveEnabled = isChecked;
	}
}
