/*
 * Click handler that closes the AlertPriceA screen by calling its finish().
 */
package com.sollevel.finace.activitys;

import android.view.View;

class AlertPriceACloseListener implements View.OnClickListener {
	final AlertPriceA host;
	
	AlertPriceACloseListener(AlertPriceA host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
