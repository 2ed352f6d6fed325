/*
 * Closes the ETF screen when its back control is tapped, by finishing the host activity.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ETFView etfActivity;

	BackClickListener(ETFView etfActivity) {
		this.etfActivity = etfActivity;
	}

	public void onClick(View v) {
		this.etfActivity.finish();
	}
}
