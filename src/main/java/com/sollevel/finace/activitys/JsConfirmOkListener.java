/*
 * Resolves a JavaScript confirm shown by WebViewXGChromeClient as accepted on the OK button, so
 * the script's confirm() returns true.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewXGChromeClient owner;

	JsConfirmOkListener(WebViewXGChromeClient owner,
			JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		this.result.confirm();
	}
}
