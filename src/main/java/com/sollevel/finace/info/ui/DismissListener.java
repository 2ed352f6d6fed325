/*
 * Button handler that closes its dialog with dismiss. HelpA uses it for the notice that no mail
 * account exists.
 */
package com.sollevel.finace.info.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	private final HelpA activity;

	DismissListener(final HelpA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
	}
}
