/*
 * Serializable holder for one code's price alert, passed whole as an intent extra and read back by
 * AlertPriceReceiver under "alertPrice". The thresholds are kept as strings, and each of the three
 * checks has its own switch, so a value can be kept while its check is off.
 */
package com.sollevel.finace.data;

import java.io.Serializable;

/**
 * One price alert of a code: up price, down price and change limit, each with its own switch.
 */
public class AlertPriceItem implements Serializable {

	/**
	 * A fixed id means items serialized before a compatible change to the class can still be read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String exchange, code, stockName, decimalsText;
	private String aboveValue, belowValue, changeValue;
	private boolean aboveEnabled, belowEnabled, changeEnabled;

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getDecimalsText() {
		return decimalsText;
	}

	public void setDecimalsText(String decimalsText) {
		this.decimalsText = decimalsText;
	}

	public String getAboveValue() {
		return aboveValue;
	}

	public void setAboveValue(String aboveValue) {
		this.aboveValue = aboveValue;
	}

	public String getBelowValue() {
		return belowValue;
	}

	public void setBelowValue(String belowValue) {
		this.belowValue = belowValue;
	}

	public String getChangeValue() {
		return changeValue;
	}

	public void setChangeValue(String changeValue) {
		this.changeValue = changeValue;
	}

	public boolean isAboveEnabled() {
		return aboveEnabled;
	}

	public void setAboveEnabled(boolean aboveEnabled) {
		this.aboveEnabled = aboveEnabled;
	}

	public boolean isBelowEnabled() {
		return belowEnabled;
	}

	public void setBelowEnabled(boolean belowEnabled) {
		this.belowEnabled = belowEnabled;
	}

	public boolean isChangeEnabled() {
		return changeEnabled;
	}

	public void setChangeEnabled(boolean changeEnabled) {
		this.changeEnabled = changeEnabled;
	}
}
