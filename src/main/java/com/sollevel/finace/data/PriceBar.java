/*
 * Holds one history bar as unconverted strings, so callers parse time and price themselves. Only
 * updateTime and close have getters.
 */
package com.sollevel.finace.data;

/**
 * One chart bar as QuoteFetcher.fetchHistory parses it; values are the raw strings of the reply.
 */
public class PriceBar {
	/**
	 * All seven values stay null until set. No setter checks or converts its input.
	 */
	private String updateTime, formattedTime, close, open, high, low, volume;

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setFormattedTime(String formattedTime) {
		this.formattedTime = formattedTime;
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}
}
