package com.sollevel.finace.activitys;

import android.view.View;

class AlertPriceACloseListener implements View.OnClickListener {
	final AlertPriceA host;
	
	AlertPriceACloseListener(AlertPriceA paramAlertPriceA) {
		this.host = paramAlertPriceA;
	}

	@Override
	public void onClick(View paramView) {
		// Closes the screen directly, with no back-navigation step before it.
		host.finish();
	}
}
