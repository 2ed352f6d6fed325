/*
 * Each tick runs on the Timer's thread and only posts message 927, so the list handling happens on
 * the handler's thread.
 */
package com.sollevel.finace.services;

import java.util.TimerTask;

class AlertPriceTimerTask extends TimerTask {

	final AlertPriceS service;

	AlertPriceTimerTask(AlertPriceS service) {
		super();
		this.service = service;
	}

	public void run() {
		service.handler.sendEmptyMessage(927);
	}
}
