/*
 * Closes its dialog, whichever button was pressed; nothing else on the about screen changes.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class AboutDialogOkListener implements DialogInterface.OnClickListener {
	final AboutView host;

	AboutDialogOkListener(AboutView host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
