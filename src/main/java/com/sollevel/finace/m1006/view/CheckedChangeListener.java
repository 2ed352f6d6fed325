/*
 * Reacts to any selection change in the RadioGroup by asking the owning M1006FA to post message
 * 902, but only when the network is available.
 */
package com.sollevel.finace.m1006.view;

import android.widget.RadioGroup;

import com.sollevel.finace.util.NetworkUtil;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final M1006FA activity;

	CheckedChangeListener(M1006FA activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {

		default:
			if (NetworkUtil.isNetworkAvailable(activity)) {
				activity.sendMessagewhat(902);
			}
			break;
		}
	}
}
