/*
 * Resolves a JavaScript confirm from WebViewBaseChromeClient as declined on the cancel button, so
 * the script's confirm() call returns false.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewBaseConfirmCancelListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewBaseChromeClient owner;

	WebViewBaseConfirmCancelListener(WebViewBaseChromeClient owner,
			JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		this.result.cancel();
	}
}
