package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Renders page alert() and confirm() as native dialogs built on the host's context.
 */
final class WebViewBase2ChromeClient extends WebChromeClient {
	final WebView_base2 host;

	WebViewBase2ChromeClient(WebView_base2 paramWebView_base2) {
		this.host = paramWebView_base2;
	}

	/**
	 * Returning true claims the alert; the page waits until the OK listener confirms the result.
	 */
	public boolean onJsAlert(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false).setMessage(paramString2)
				.setPositiveButton(17039370,new WebViewBase2AlertOkListener(this, paramJsResult));
		localBuilder.create().show();
		return true;
	}

	/**
	 * The positive button confirms and the negative button cancels, so the page's confirm()
	 * returns true or false.
	 */
	public boolean onJsConfirm(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false)
				.setMessage(paramString2)
				.setPositiveButton(17039370,
						new WebViewBase2ConfirmOkListener(this, paramJsResult))
				.setNegativeButton(17039360,
						new WebViewBase2ConfirmCancelListener(this, paramJsResult));
		localBuilder.create().show();
		return true;
	}
}
