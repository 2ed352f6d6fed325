/*
 * Carries minute and day bar lists built elsewhere and, when run, hands them to the host's minute
 * and day chart views in that order.
 */
package com.sollevel.finace.activitys;

import com.sollevel.finace.data.PriceBar;

import java.util.List;

class PriceChartsRunnable implements Runnable {
	final PriceFA host;
	private final List<PriceBar> minute, day;

	PriceChartsRunnable(PriceFA host, List<PriceBar> minute, List<PriceBar> day) {
		this.host = host;
		this.minute = minute;
		this.day = day;
	}

	public void run() {
		host.minuteChart.setBars(minute);
		host.dayChart.setBars(day);
	}
}
