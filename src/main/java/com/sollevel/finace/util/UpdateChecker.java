package com.sollevel.finace.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

/** Asks the upgrade server whether a newer version exists and offers its download. */
public class UpdateChecker {

	static final String UPGRADE_URL = "http://m.vendor.example/Upgrade.aspx?ver=APP_B2_ANDROID_V3.0.2";

	public void checkUpdate(final Activity activity, final boolean showWhenCurrent) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return new FinanceUtil().readUrl(UPGRADE_URL).trim();
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(final String reply) {
				// null: no answer (nothing shown); "1|<url>": a newer version; anything else: this one is current.
				if (reply == null) {
					return;
				}
				if (reply.startsWith("1")) {
					new AlertDialog.Builder(activity).setTitle("发现新版本")
							.setPositiveButton("更新", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reply.substring(2))));
								}
							}).setNegativeButton("取消", null).show();
				} else if (showWhenCurrent) {
					Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
