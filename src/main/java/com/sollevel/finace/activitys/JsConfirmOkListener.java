package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the pending confirm, so the page's confirm() call returns true.
 */
class JsConfirmOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewXGChromeClient owner;

	JsConfirmOkListener(WebViewXGChromeClient paramJsResult,
			JsResult paramWebViewXGChromeClient) {
		this.owner = paramJsResult;
		this.result = paramWebViewXGChromeClient;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramObjectValue) {
		this.result.confirm();
	}
}
