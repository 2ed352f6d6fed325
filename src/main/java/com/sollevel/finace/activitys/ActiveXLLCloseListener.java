/*
 * Click handler that closes the ActiveXLL_Activity screen by calling its finish().
 */
package com.sollevel.finace.activitys;

import android.view.View;

class ActiveXLLCloseListener implements View.OnClickListener {
	final ActiveXLL_Activity host;

	ActiveXLLCloseListener(ActiveXLL_Activity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
