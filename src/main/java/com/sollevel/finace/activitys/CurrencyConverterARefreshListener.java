/*
 * Click handler that calls the host's refresh() and clears its refreshing flag only after
 * refresh() returns.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class CurrencyConverterARefreshListener implements View.OnClickListener {
	final CurrencyConverterA host;

	CurrencyConverterARefreshListener(CurrencyConverterA host) {
		this.host = host;
	}

	public void onClick(View v) {
		this.host.refresh();
		this.host.refreshing = false;
	}
}
