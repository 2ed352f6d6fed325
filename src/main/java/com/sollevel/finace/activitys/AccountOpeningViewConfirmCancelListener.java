/*
 * Resolves a page's JavaScript confirm as declined when the dialog's cancel button is pressed, so
 * the script's confirm() call returns false.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AccountOpeningViewConfirmCancelListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final AccountOpeningViewChromeClient owner;

	AccountOpeningViewConfirmCancelListener(AccountOpeningViewChromeClient owner,
			JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		this.result.cancel();
	}
}
