/*
 * Small UI helpers: show a cancelable spinner ProgressDialog with a message, dismiss one while
 * swallowing any error from dismiss, and hide the soft keyboard for a view's window.
 */
package com.sollevel.finace.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ProgressDialogHelper {

	public void dismissDialog(ProgressDialog pd) {
		if (pd != null) {
			try {
				pd.dismiss();
			} catch (Exception e) {
				
			}
		}
		
	}

	public void showDialog(ProgressDialog pd,String sprogressmsg) {
		// pd must not be null; it is reset to an indeterminate spinner on each call.
		pd.setIndeterminate(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(true);
		pd.setMessage(sprogressmsg);
		pd.show();	
	}

	
	public void hideKeyboard(Context ctx, View v) {
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
