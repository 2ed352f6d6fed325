package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Renders page alert() and confirm() as native dialogs built on the host's context, titled with
 * the fixed prompt text.
 */
final class AccountOpeningViewChromeClient extends WebChromeClient {
	final AccountOpeningView host;

	AccountOpeningViewChromeClient(AccountOpeningView paramWebViewAlertOkListener) {
		this.host = paramWebViewAlertOkListener;
	}

	/**
	 * Returning true claims the alert, so the page script waits until the OK listener confirms the
	 * result.
	 */
	@Override
	public boolean onJsAlert(WebView paramWebViewBaseString, String paramString1,
			String paramString2, JsResult paramJsResult) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false).setMessage(paramString2)
				.setPositiveButton(17039370,
						new AccountOpeningViewAlertOkListener(this, paramJsResult));
		localBuilder.create().show();
		return true;
	}

	/**
	 * The positive button confirms and the negative button cancels, so the page's confirm()
	 * returns true or false.
	 */
	@Override
	public boolean onJsConfirm(WebView paramWebViewBaseString, String paramString1,
			String paramString2, JsResult paramJsResult) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				host.context).setTitle("提示：").setCancelable(false)
				.setMessage(paramString2)
				.setPositiveButton(17039370,
						new AccountOpeningViewConfirmOkListener(this, paramJsResult))
				.setNegativeButton(17039360,
						new AccountOpeningViewConfirmCancelListener(this, paramJsResult));
		localBuilder.create().show();
		return true;
	}
}
