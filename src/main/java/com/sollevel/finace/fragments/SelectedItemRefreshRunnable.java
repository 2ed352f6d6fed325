/*
 * Each run tries a load and then posts itself again, so one post keeps refreshing until
 * removeCallbacks.
 */
package com.sollevel.finace.fragments;

class SelectedItemRefreshRunnable implements Runnable {
	final SelectedItemFragment host;

	SelectedItemRefreshRunnable(SelectedItemFragment host) {
		this.host = host;
	}

	public void run() {
		host.load();
		host.handler.postDelayed(this, SelectedItemFragment.REFRESH_MS);
	}
}
