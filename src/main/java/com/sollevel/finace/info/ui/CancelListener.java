/*
 * Negative-button handler for HelpA's dial confirmation dialog. It cancels the dialog and does
 * nothing else.
 */
package com.sollevel.finace.info.ui;

import android.content.DialogInterface;

/**
 * 实现拨打电话回退功能
 */
class CancelListener implements DialogInterface.OnClickListener {
	private final HelpA activity;

	CancelListener(final HelpA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}
}
