/*
 * Keeps price-alert polling alive. onCreate starts AlertPriceInitThread, whose timer posts message
 * 927 to AlertPriceHandler every 20 seconds; each message hands the alert list to
 * ChargeAlertPriceIS. The fields are shared state filled by that thread and read by the handler,
 * and onDestroy cancels the timer and clears them.
 */
package com.sollevel.finace.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.sollevel.finace.db.AlertDataStore;
import com.sollevel.finace.data.AlertPriceItem;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AlertPriceS extends Service {

	AlertDataStore dataStore;
	ArrayList<AlertPriceItem> alertList;
	Timer timer;
	TimerTask timerTask; 
	Handler handler = new AlertPriceHandler(this);
	Intent intent;
	Bundle extras;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new AlertPriceInitThread(this).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The init thread sets timerTask before timer; both are null if it hasn't run yet.
		if (timer != null) {
			timer.cancel();
			timerTask.cancel();
		}
		timer  = null;
		timerTask = null;
		dataStore = null;
		alertList = null;
		this.intent = null;
		this.extras = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again and reloads the alerts.
		return START_STICKY;	
	}	
}
