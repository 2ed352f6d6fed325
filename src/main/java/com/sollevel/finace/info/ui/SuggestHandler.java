/*
 * Runs on the main thread. When postFeedback sends message 1929 after a successful submit, it
 * empties SuggestA's feedback input.
 */
package com.sollevel.finace.info.ui;

import android.os.Handler;
import android.os.Message;

class SuggestHandler extends Handler {
	private final SuggestA activity;

	SuggestHandler(final SuggestA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message message) {
		super.handleMessage(message);
		if (message.what == 1929) {
			activity.feedbackInput.setText("");
		}
	}
}
