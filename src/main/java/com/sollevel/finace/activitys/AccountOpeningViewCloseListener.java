package com.sollevel.finace.activitys;

import android.view.View;

class AccountOpeningViewCloseListener implements View.OnClickListener {
	final AccountOpeningView host;

	AccountOpeningViewCloseListener(AccountOpeningView paramAccountOpeningView) {
		this.host = paramAccountOpeningView;
	}

	@Override
	public void onClick(View paramView) {
		// Closes the screen directly, with no back-navigation step before it.
		host.finish();
	}
}
