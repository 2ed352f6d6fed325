/*
 * Carries one quote between the quote fetcher and the screens. SelectedItemFragment fills its list
 * with these objects, and QuoteAdapter draws name, last, change and percent, coloured by
 * changeTrend. A row tap hands most of the string fields on through DualCallback. Every price
 * stays a preformatted string, so no arithmetic happens here. Because it is Serializable, a whole
 * quote can be put into a Bundle as one value.
 */
package com.sollevel.finace.data;

import java.io.Serializable;

/**
 * One quote as QuoteFetcher parses it: prices are formatted text, trends 0 up, 1 down, 2 flat.
 */
public class PriceData implements Serializable {
	/**
	 * Fixed version id, so serialized copies still load after fields are added. Any new field then
	 * reads as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * start, middle, end and draw are never shown in the list. onItemClick passes them on
	 * unchanged through DualCallback.
	 */
	private String quoteTime, decimal, name, code, amplitude, open, high, last, low, lastClose, buy, sell, start, middle, end, draw, change, changePercent;
	/**
	 * Of these trend fields, only changeTrend has a getter. QuoteAdapter colours a row by it and
	 * draws any value other than 0 or 1 in the flat colour.
	 */
	private int priceTrend, changeTrend, changePercentTrend, buyTrend, sellTrend, amplitudeTrend, openTrend, openLabelTrend, highTrend, highLabelTrend, lastTrend, lastLabelTrend;

	public String getQuoteTime() {
		return quoteTime;
	}

	public void setQuoteTime(String quoteTime) {
		this.quoteTime = quoteTime;
	}

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setAmplitude(String amplitude) {
		this.amplitude = amplitude;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	/**
	 * QuoteAdapter shows this as the row's main price. It is also the last-price argument of
	 * DualCallback.
	 */
	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getLastClose() {
		return lastClose;
	}

	public void setLastClose(String lastClose) {
		this.lastClose = lastClose;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getMiddle() {
		return middle;
	}

	public void setMiddle(String middle) {
		this.middle = middle;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getDraw() {
		return draw;
	}

	public void setDraw(String draw) {
		this.draw = draw;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	/**
	 * QuoteAdapter appends "%" after this text when it draws a row.
	 */
	public String getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(String changePercent) {
		this.changePercent = changePercent;
	}

	public void setPriceTrend(int priceTrend) {
		this.priceTrend = priceTrend;
	}

	public int getChangeTrend() {
		return changeTrend;
	}

	public void setChangeTrend(int changeTrend) {
		this.changeTrend = changeTrend;
	}

	public void setChangePercentTrend(int changePercentTrend) {
		this.changePercentTrend = changePercentTrend;
	}

	public void setBuyTrend(int buyTrend) {
		this.buyTrend = buyTrend;
	}

	public void setSellTrend(int sellTrend) {
		this.sellTrend = sellTrend;
	}

	public void setAmplitudeTrend(int amplitudeTrend) {
		this.amplitudeTrend = amplitudeTrend;
	}

	public void setOpenTrend(int openTrend) {
		this.openTrend = openTrend;
	}

	public void setOpenLabelTrend(int openLabelTrend) {
		this.openLabelTrend = openLabelTrend;
	}

	public void setHighTrend(int highTrend) {
		this.highTrend = highTrend;
	}

	public void setHighLabelTrend(int highLabelTrend) {
		this.highLabelTrend = highLabelTrend;
	}

	public void setLastTrend(int lastTrend) {
		this.lastTrend = lastTrend;
	}

	public void setLastLabelTrend(int lastLabelTrend) {
		this.lastLabelTrend = lastLabelTrend;
	}
}
