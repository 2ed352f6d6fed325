/*
 * Mutable bean for one row of the economic calendar. Every field is a string as received, and
 * setters accept any value, null included, with no checks, so callers parse and compare the values
 * themselves.
 */
package com.sollevel.finace.data;

/**
 * One event of the economic calendar. Prediction "---" means none, Actual "待公布" means not yet
 * published; unixTime is the event time in epoch seconds.
 */
public class EconomicEvent {
	private String country;
	private String item;
	private String importance;
	private String lastValue;
	private String prediction;
	private String actual;
	private String time;
	/**
	 * Seconds must be multiplied by 1000 for Java millisecond APIs; "60" becomes 60000 ms.
	 */
	private String unixTime;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getImportance() {
		return importance;
	}

	public void setImportance(String importance) {
		this.importance = importance;
	}

	public String getLastValue() {
		return lastValue;
	}

	public void setLastValue(String lastValue) {
		this.lastValue = lastValue;
	}

	/**
	 * The "---" marker is a string, so it must be compared with equals, not ==.
	 */
	public String getPrediction() {
		return prediction;
	}

	public void setPrediction(String prediction) {
		this.prediction = prediction;
	}

	public String getActual() {
		return actual;
	}

	public void setActual(String actual) {
		this.actual = actual;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUnixTime() {
		return unixTime;
	}

	public void setUnixTime(String unixTime) {
		this.unixTime = unixTime;
	}
}
