/*
 * Runs on each timer tick. It packs the current alert list into the service's intent and starts
 * ChargeAlertPriceIS with it, or stops the service when the list is present but empty.
 */
package com.sollevel.finace.services;

import android.os.Handler;
import android.os.Message;

class AlertPriceHandler extends Handler {
	
	final AlertPriceS service;
	
	AlertPriceHandler(AlertPriceS service){
		super();
		this.service = service;
	}

	public void handleMessage(Message msg) {
		switch(msg.what){
		case 927:
			service.extras.putSerializable("list", service.alertList);
			service.intent.putExtras(service.extras);

			if(service.alertList!=null && service.alertList.size()<=0)
				service.stopSelf();
			else
				service.startService(service.intent);
			break;
		default:
			;
		}
	}	
}
