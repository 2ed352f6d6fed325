/*
 * Result of a random K-line request: a status code and message as text, the series description and
 * its list of items.
 */
package com.sollevel.finace.model;

import com.sollevel.finace.data.KlineItem;

import java.util.List;

public class KlineResponse {
	/**
	 * A string here, unlike ApiResponse's int code, because ApiClient reads it with getString;
	 * code and msg have no getters, so only toString exposes them.
	 */
	private String code;
	private String msg;
	private KlineInfo kline;
	private List<KlineItem> klineList;

	public KlineInfo getKline() {
		return kline;
	}

	public void setKline(KlineInfo kline) {
		this.kline = kline;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setKlineList(List<KlineItem> klineList) {
		this.klineList = klineList;
	}

	public List<KlineItem> getKlineList() {
		return klineList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "M2001Data [code=" + code + ", msg=" + msg + ", kline="
				+ kline + ", klineList=" + klineList + "]";
	}

}
