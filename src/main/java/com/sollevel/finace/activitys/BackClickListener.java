package com.sollevel.finace.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ETFView etfActivity;

	BackClickListener(ETFView etfActivity2) {
		this.etfActivity = etfActivity2;
	}

	public void onClick(View v) {
		this.etfActivity.finish();
	}
}
