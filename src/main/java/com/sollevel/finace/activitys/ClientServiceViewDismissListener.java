/*
 * Dialog button handler that just dismisses the dialog it belongs to, with no other effect on the
 * ClientServiceView screen.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class ClientServiceViewDismissListener implements DialogInterface.OnClickListener {
	final ClientServiceView host;

	ClientServiceViewDismissListener(ClientServiceView host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
