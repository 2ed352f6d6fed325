/*
 * Runs SuggestA.postFeedback on a background thread, then shows SuggestA.resultMsg in a toast on
 * the main thread. doInBackground returns null, so showResult reads the field rather than its
 * argument.
 */
package com.sollevel.finace.info.ui;

import android.os.AsyncTask;
import android.widget.Toast;

class SubmitTask extends AsyncTask<String, Void, String> {
	private final SuggestA activity;

	SubmitTask(final SuggestA activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(final String... params) {
		activity.postFeedback();
		return null;
	}

	@Override
	protected void onPostExecute(final String result) {
		showResult(result);
	}

	protected void showResult(final String result) {
		Toast.makeText(activity.getApplicationContext(),
				"\n   " + activity.resultMsg + "   \n",
				Toast.LENGTH_SHORT).show();
	}
}
