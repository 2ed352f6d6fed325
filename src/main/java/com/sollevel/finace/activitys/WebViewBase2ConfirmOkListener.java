/*
 * Resolves a JavaScript confirm from WebViewBase2ChromeClient as accepted on the OK button, so the
 * script's confirm() returns true.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewBase2ConfirmOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewBase2ChromeClient owner;

	WebViewBase2ConfirmOkListener(WebViewBase2ChromeClient owner,JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog,int which) {
		this.result.confirm();
	}
}
