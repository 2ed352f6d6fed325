/*
 * Resolves a JavaScript confirm from WebViewBase2ChromeClient as declined on the cancel button, so
 * the script's confirm() returns false.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewBase2ConfirmCancelListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewBase2ChromeClient owner;

	WebViewBase2ConfirmCancelListener(WebViewBase2ChromeClient owner,JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog,int which) {
		this.result.cancel();
	}
}
