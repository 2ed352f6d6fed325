/*
 * Dialog button handler that opens the host activity's url in an external viewer, after dropping
 * its first two characters.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {
	final OpenUrlHost host;

	OpenUrlListener(OpenUrlHost host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.VIEW");
		// The URL must be at least two characters long, or substring throws and no intent is sent.
		intent.setData(Uri.parse(this.host.activity.url.substring(2, this.host.activity.url.length())));
		this.host.activity.startActivity(intent);
	}
}
