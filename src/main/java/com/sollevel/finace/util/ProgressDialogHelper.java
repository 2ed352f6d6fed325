package com.sollevel.finace.util;

import android.app.ProgressDialog;

public class ProgressDialogHelper {

	/**
	 * Null is ignored, and any exception from dismiss is swallowed.
	 */
	public void dismissDialog(ProgressDialog pd) {
		if (pd != null) {
			try {
				pd.dismiss();
			} catch (Exception e) {
				
			}
		}
		
	}

	public void showDialog(ProgressDialog pd,String sprogressmsg) {
		pd.setIndeterminate(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Lets the back key close the dialog.
		pd.setCancelable(true);
		pd.setMessage(sprogressmsg);
		pd.show();	
	}

	
}
