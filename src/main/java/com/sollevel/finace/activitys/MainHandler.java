package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler extends Handler {
	final MainA mainActivity;

	MainHandler(MainA mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 1: badge of the "我的" tab, shown only while there are unseen promotions.
		case 1:
			mainActivity.remindIcon.setVisibility(mainActivity.hasNewActions() ? View.VISIBLE : View.GONE);
			break;
		// 2: loads the promotion images; re-posts itself while any is missing.
		case 2:
			mainActivity.loadActionImages();
			break;
		// 18: a push click named a market; open it on the price tab.
		case 18:
			mainActivity.selectPriceList((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
