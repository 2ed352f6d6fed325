package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancels the pending confirm, so the page's confirm() call returns false to the script.
 */
class WebViewBaseAConfirmCancelListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewBaseAChromeClient owner;

	WebViewBaseAConfirmCancelListener(WebViewBaseAChromeClient paramJsResult,JsResult paramWebViewXGChromeClient) {
		this.owner = paramJsResult;
		this.result = paramWebViewXGChromeClient;
	}

	public void onClick(DialogInterface paramDialogInterface,int paramObjectValue) {
		this.result.cancel();
	}
}
