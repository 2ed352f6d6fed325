/*
 * Runs activity updates in response to handler messages: what 2 calls loadSlideshow, 3 calls
 * populateList, 4 hides the progress bar; any other code is ignored.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActiveXLLHandler extends Handler {
	final ActiveXLL_Activity host;
	ActiveXLLHandler(ActiveXLL_Activity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			host.loadSlideshow();
			break;
		case 3:
			host.populateList();
			break;
		case 4:
			host.progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
