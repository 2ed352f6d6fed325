package com.sollevel.finace.activitys;

import android.os.Handler;

/**
 * Main-thread handler of the push page; nothing sends it a message yet.
 */
class WebViewXGHandler extends Handler {
	final WebViewXG host;

	WebViewXGHandler(WebViewXG host) {
		this.host = host;
	}
}
