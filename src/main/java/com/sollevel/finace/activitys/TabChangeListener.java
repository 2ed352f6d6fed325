/*
 * Gives tab switches a fade using two view fields on MainA: firstTabView holds the tab shown
 * before the switch, secondTabView the one now current.
 */
package com.sollevel.finace.activitys;

import android.widget.TabHost;

import com.sollevel.finace.util.AnimationFactory;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final MainA mainActivity;

	TabChangeListener(MainA mainActivity) {
		this.mainActivity = mainActivity;
	}

	/** The incoming tab fades in, the outgoing one fades out. */
	public void onTabChanged(String tabId) {
		AnimationFactory animations = new AnimationFactory();
		mainActivity.secondTabView = MainA.tabHost.getCurrentView();
		mainActivity.secondTabView.setAnimation(animations.fadeIn());
		// firstTabView is null until the first switch, so that switch only fades the new tab in.
		if (mainActivity.firstTabView != null) {
			mainActivity.firstTabView.setAnimation(animations.fadeOut());
		}
		// The current view becomes the outgoing one for the next switch.
		mainActivity.firstTabView = mainActivity.secondTabView;
	}
}
