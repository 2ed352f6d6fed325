/*
 * Resolves a page's JavaScript confirm as accepted when the dialog's OK button is pressed, so the
 * script's confirm() call returns true.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AccountOpeningViewConfirmOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final AccountOpeningViewChromeClient owner;

	AccountOpeningViewConfirmOkListener(AccountOpeningViewChromeClient owner,
			JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		this.result.confirm();
	}
}
