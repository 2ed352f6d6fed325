/*
 * Handles the splash screen's delayed message: only what == 925 leads on, to
 * logoActivity.openNextScreen, and other messages are ignored.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;

class LogoHandler extends Handler {
	final LogoA logoActivity;

	LogoHandler(LogoA logoActivity) {
		this.logoActivity = logoActivity;
	}

	public void handleMessage(Message msg) {
		// 925: the splash time is over.
		if (msg.what == 925) {
			logoActivity.openNextScreen();
		}
	}
}
