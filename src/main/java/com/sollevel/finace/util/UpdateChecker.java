package com.sollevel.finace.util;

import android.app.Activity;
import android.os.AsyncTask;

/** Asks the upgrade server whether a newer version exists and offers its download. */
public class UpdateChecker {

	public static final String UPGRADE_URL = "http://m.vendor.example/Upgrade.aspx?ver=APP_B2_ANDROID_V3.0.2";

	public void checkUpdate(Activity activity, boolean showWhenCurrent) {
		new UpdateCheckTask(activity, showWhenCurrent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
