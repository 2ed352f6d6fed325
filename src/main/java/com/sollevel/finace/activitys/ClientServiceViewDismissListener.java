package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class ClientServiceViewDismissListener implements DialogInterface.OnClickListener {
	final ClientServiceView host;

	ClientServiceViewDismissListener(ClientServiceView paramClientServiceView) {
		this.host = paramClientServiceView;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only closes the dialog; the button starts no other action.
		paramDialogInterface.dismiss();
	}
}
