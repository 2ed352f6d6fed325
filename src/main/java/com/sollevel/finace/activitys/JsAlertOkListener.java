package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Resolves an alert's JsResult on OK; the page script resumes only after this call.
 */
class JsAlertOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewXGChromeClient owner;

	JsAlertOkListener(WebViewXGChromeClient paramJsResult,
			JsResult paramDialogInterface) {
		this.owner = paramJsResult;
		this.result = paramDialogInterface;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramObjectValue) {
		this.result.confirm();
	}
}
