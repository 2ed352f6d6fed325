/*
 * Handles the dialog's update button: it hands the url to whichever app handles ACTION_VIEW for
 * it, started from the checking task's activity.
 */
package com.sollevel.finace.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask host;
	private final String url;

	UpdateDownloadListener(UpdateCheckTask host, String url) {
		this.host = host;
		this.url = url;
	}

	public void onClick(DialogInterface dialog, int which) {
		host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
