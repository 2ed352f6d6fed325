/*
 * Shows a WebView_base2 page's JavaScript alert and confirm popups as native AlertDialogs on the
 * host's context. Each button is wired to a listener that confirms or cancels the JsResult.
 */
package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewBase2ChromeClient extends WebChromeClient {
	final WebView_base2 host;

	WebViewBase2ChromeClient(WebView_base2 host) {
		this.host = host;
	}

	public boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		// Not cancelable, so only the OK button can close the dialog and release the waiting
		// script.
		new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false).setMessage(message)
				.setPositiveButton(android.R.string.ok,new WebViewBase2AlertOkListener(this, result))
				.create().show();
		return true;
	}

	public boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new WebViewBase2ConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new WebViewBase2ConfirmCancelListener(this, result))
				.create().show();
		// Returning true tells WebView the popup is handled here; the page waits until one of the
		// two buttons completes the result.
		return true;
	}
}
