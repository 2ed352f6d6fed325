/*
 * Fetches the upgrade reply off the main thread. Back on the main thread, it either offers a
 * download dialog or, when asked, shows a toast saying this version is current.
 */
package com.sollevel.finace.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class UpdateCheckTask extends AsyncTask<Void, Void, String> {
	final Activity activity;
	private final boolean showWhenCurrent;

	UpdateCheckTask(Activity activity, boolean showWhenCurrent) {
		this.activity = activity;
		this.showWhenCurrent = showWhenCurrent;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// trim drops surrounding whitespace so the first character checked is the reply's own;
			// any error gives null.
			return new FinanceUtil().readUrl(UpdateChecker.UPGRADE_URL).trim();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		// null: no answer (nothing shown); "1|<url>": a newer version; anything else: this one is current.
		if (reply == null) {
			return;
		}
		if (reply.startsWith("1")) {
			// substring(2) drops the leading "1|", so "1|<url>" passes just <url> to the listener.
			new AlertDialog.Builder(activity).setTitle("发现新版本")
					.setPositiveButton("更新", new UpdateDownloadListener(this, reply.substring(2)))
					.setNegativeButton("取消", null).show();
		} else if (showWhenCurrent) {
			Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
