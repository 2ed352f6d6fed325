/*
 * Completes a page's JavaScript alert for WebViewXGChromeClient: pressing OK confirms the pending
 * JsResult so the script resumes.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewXGChromeClient owner;

	JsAlertOkListener(WebViewXGChromeClient owner,
			JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		this.result.confirm();
	}
}
