package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms an alert's pending JsResult when OK is tapped, so the page script resumes.
 */
class AccountOpeningViewAlertOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final AccountOpeningViewChromeClient owner;

	AccountOpeningViewAlertOkListener(AccountOpeningViewChromeClient paramJsResult,
			JsResult paramDialogInterface) {
		this.owner = paramJsResult;
		this.result = paramDialogInterface;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface,
			int paramObjectValue) {
		this.result.confirm();
	}
}
