/*
 * Completes a page's JavaScript alert for WebViewBase2ChromeClient: pressing OK confirms the
 * pending JsResult so the script resumes.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewBase2AlertOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final WebViewBase2ChromeClient owner;

	WebViewBase2AlertOkListener(WebViewBase2ChromeClient owner,JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog,int which) {
		this.result.confirm();
	}
}
