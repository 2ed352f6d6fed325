/*
 * Completes a page's JavaScript alert: when the OK button of the dialog built in
 * AccountOpeningViewChromeClient.onJsAlert is pressed, it confirms the pending JsResult so the
 * script resumes.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AccountOpeningViewAlertOkListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final AccountOpeningViewChromeClient owner;

	AccountOpeningViewAlertOkListener(AccountOpeningViewChromeClient owner,
			JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		this.result.confirm();
	}
}
