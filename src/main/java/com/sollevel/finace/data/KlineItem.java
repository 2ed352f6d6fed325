/*
 * Mutable bean for one bar, with every price and volume kept as a string, so numeric work needs
 * parsing, for example Double.parseDouble(getClose()).
 */
package com.sollevel.finace.data;

/**
 * K线中的一根柱（时间、开高低收、成交量、成交额）。
 */
public class KlineItem {

	private String updateTime;
	private String open;
	private String high;
	private String low;
	private String close;
	private String volume;
	private String amount;
	/**
	 * Stays 0 until setFlag is called.
	 */
	private int flag;

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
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

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
