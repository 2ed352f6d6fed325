/*
 * Shows a WebViewXG page's JavaScript alert and confirm popups as native AlertDialogs on xgView's
 * context. The Js*Listener classes confirm or cancel the JsResult.
 */
package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewXGChromeClient extends WebChromeClient {
	final WebViewXG xgView;

	WebViewXGChromeClient(WebViewXG xgView) {
		this.xgView = xgView;
	}

	public boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		// Not cancelable, so only the OK button can close the dialog and release the waiting
		// script.
		new AlertDialog.Builder(
				this.xgView.context).setTitle("提示：").setCancelable(false).setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this,
						result))
				.create()
				.show();
		return true;
	}

	public boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		new AlertDialog.Builder(
				this.xgView.context).setTitle("提示：").setCancelable(false)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new JsConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new JsConfirmCancelListener(this, result))
				.create().show();
		// Returning true tells WebView the popup is handled here; the page waits until one of the
		// two buttons completes the result.
		return true;
	}
}
