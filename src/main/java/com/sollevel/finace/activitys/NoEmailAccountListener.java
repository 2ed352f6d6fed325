/*
 * Dismisses its dialog on the help and feedback screen; which button was pressed makes no
 * difference.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class NoEmailAccountListener implements DialogInterface.OnClickListener {
	final HelpFeedbackA host;

	NoEmailAccountListener(HelpFeedbackA host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
