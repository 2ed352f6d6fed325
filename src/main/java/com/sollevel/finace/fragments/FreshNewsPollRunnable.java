/*
 * Starts one FreshNewsLiveTask asking for news newer than the host's lastId.
 */
package com.sollevel.finace.fragments;

class FreshNewsPollRunnable implements Runnable {
	final FreshNewsf host;

	FreshNewsPollRunnable(FreshNewsf host) {
		this.host = host;
	}

	@Override
	public void run() {
		new FreshNewsLiveTask(host, host.getActivity().getApplicationContext()).execute(FreshNewsf.URL_LIVE + host.lastId);
	}
}
