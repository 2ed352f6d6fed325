package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class NoEmailAccountListener implements DialogInterface.OnClickListener {
	final HelpFeedbackA host;

	NoEmailAccountListener(HelpFeedbackA paramHelpFeedbackA) {
		this.host = paramHelpFeedbackA;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only closes the dialog; the button starts no other action.
		paramDialogInterface.dismiss();
	}
}
