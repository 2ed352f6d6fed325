package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the pending confirm when tapped, so the page's confirm() call returns true.
 */
class AccountOpeningViewConfirmOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final AccountOpeningViewChromeClient owner;

	AccountOpeningViewConfirmOkListener(AccountOpeningViewChromeClient paramJsResult,
			JsResult paramWebViewXGChromeClient) {
		this.owner = paramJsResult;
		this.result = paramWebViewXGChromeClient;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface,
			int paramObjectValue) {
		this.result.confirm();
	}
}
