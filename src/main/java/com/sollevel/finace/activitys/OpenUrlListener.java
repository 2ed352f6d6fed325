package com.sollevel.finace.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {
	final OpenUrlHost host;

	OpenUrlListener(OpenUrlHost paramAlertPriceA) {
		this.host = paramAlertPriceA;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent localIntent = new Intent("android.intent.action.VIEW");
		// Drops the first two characters before parsing: "abcd" opens "cd", and a url shorter than
		// two characters throws.
		localIntent.setData(Uri.parse(this.host.activity.url.substring(2, this.host.activity.url.length())));
		this.host.activity.startActivity(localIntent);
	}
}
