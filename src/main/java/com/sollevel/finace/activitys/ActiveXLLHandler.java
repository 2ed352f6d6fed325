package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;

class ActiveXLLHandler extends Handler {
	final ActiveXLL_Activity host;
	ActiveXLLHandler(ActiveXLL_Activity paramActiveXLL_Activity) {
		this.host = paramActiveXLL_Activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// Code 2 runs loadSlideshow, 3 runs populateList and 4 sets progress bar visibility to 8;
		// other codes are ignored.
		switch (paramMessage.what) {
		case 2:
			host.loadSlideshow();
			break;
		case 3:
			host.populateList();
			break;
		case 4:
			host.progressBar.setVisibility(8);
			break;
		}
	}
}
