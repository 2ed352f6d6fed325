/*
 * Positive-button handler for HelpA's dial confirmation dialog. It forwards the click to
 * dialPhone, which opens the dialer.
 */
package com.sollevel.finace.info.ui;

import android.content.DialogInterface;

/**
 * 实现拨打电话功能
 */
class DialListener implements DialogInterface.OnClickListener {
	private final HelpA activity;

	DialListener(final HelpA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		activity.dialPhone();
	}
}
