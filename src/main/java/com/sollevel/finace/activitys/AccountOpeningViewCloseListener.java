/*
 * Click handler that closes the AccountOpeningView screen by calling its finish().
 */
package com.sollevel.finace.activitys;

import android.view.View;

class AccountOpeningViewCloseListener implements View.OnClickListener {
	final AccountOpeningView host;

	AccountOpeningViewCloseListener(AccountOpeningView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
