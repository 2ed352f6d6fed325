/*
 * Replaces the WebView's JavaScript alert and confirm popups with native AlertDialogs built on the
 * host's context. Each dialog button is wired to a small listener that completes the JsResult
 * passed in.
 */
package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AccountOpeningViewChromeClient extends WebChromeClient {
	final AccountOpeningView host;

	AccountOpeningViewChromeClient(AccountOpeningView host) {
		this.host = host;
	}

	@Override
	public boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		// Because the dialog is not cancelable, back or outside taps cannot close it, so the
		// result is completed only through a button.
		new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false).setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AccountOpeningViewAlertOkListener(this, result))
				.create().show();
		// Returning true tells WebView this method owns the popup, so the page waits until a
		// listener calls confirm or cancel.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AccountOpeningViewConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new AccountOpeningViewConfirmCancelListener(this, result))
				.create().show();
		return true;
	}
}
