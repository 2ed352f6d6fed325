package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms an alert's pending JsResult on OK so the page script can continue.
 */
class WebViewBaseAlertOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewBaseChromeClient owner;

	WebViewBaseAlertOkListener(WebViewBaseChromeClient paramJsResult,
			JsResult paramDialogInterface) {
		this.owner = paramJsResult;
		this.result = paramDialogInterface;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramObjectValue) {
		this.result.confirm();
	}
}
