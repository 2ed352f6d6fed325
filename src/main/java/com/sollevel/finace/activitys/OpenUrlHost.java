package com.sollevel.finace.activitys;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sollevel.finace.util.UpdateChecker;

/**
 * Asks the upgrade server about the version in the background. The reply is "1|<download url>"
 * when a newer version exists, else "0|"; it is kept in activity.url, whose first two characters
 * OpenUrlListener drops before opening the link.
 */
class OpenUrlHost extends AsyncTask<Void, Void, String> {
	final AboutView activity;

	OpenUrlHost(AboutView activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return activity.helper.readUrl(UpdateChecker.UPGRADE_URL);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.url = result.trim();
		if (activity.url.startsWith("1")) {
			new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(activity.updateMessage)
					.setPositiveButton("更新", new OpenUrlListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this)).create().show();
		} else {
			new AlertDialog.Builder(activity).setTitle("已是最新版本")
					.setPositiveButton("确认", new DismissDialogListener(this)).create().show();
		}
	}
}
