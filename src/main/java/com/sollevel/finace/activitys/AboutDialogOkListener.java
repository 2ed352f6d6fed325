package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class AboutDialogOkListener implements DialogInterface.OnClickListener {
	final AboutView host;

	AboutDialogOkListener(AboutView paramAboutView) {
		this.host = paramAboutView;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only closes the dialog; the button starts no other action.
		paramDialogInterface.dismiss();
	}
}
