/*
 * Loads saved alerts off the main thread and prepares the intent and bundle the handler reuses. It
 * then starts a timer that fires at once and every 20 seconds after.
 */
package com.sollevel.finace.services;

import android.content.Intent;
import android.os.Bundle;

import com.sollevel.finace.db.AlertDataStore;

import java.util.Timer;

class AlertPriceInitThread extends Thread {

	final AlertPriceS service;

	AlertPriceInitThread(AlertPriceS service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		super.run();
		
		// intent, extras and alertList are set before the timer is scheduled, because the first
		// tick comes at once and the handler reads all three.
		service.intent = new Intent(service, ChargeAlertPriceIS.class);
		service.extras = new Bundle();
		service.dataStore = new AlertDataStore(service.getApplicationContext());
		service.alertList = service.dataStore.loadAlerts();
		service.dataStore.close();
		service.dataStore = null;

		service.timerTask = new AlertPriceTimerTask(service);
		service.timer = new Timer();
		service.timer.schedule(service.timerTask, 0, 20 * 1000);
	}
}
