/*
 * Describes one K-line series: market and instrument codes and names, creation time, type and a
 * decimal value. All of these are kept as strings exactly as the server sends them.
 */
package com.sollevel.finace.model;

/**
 * M2001K线对象。
 */
public class KlineInfo {

	/** 主键ID */
	private String id;

	/** 交易市场代码 */
	private String excode;

	/** 交易市场对应的行情ID */
	private String code;

	/** 交易市场名称 */
	private String excodeName;

	/** 交易标的名称 */
	private String codeName;

	/** 创建时间 */
	private String createdTime;

	/** K线类型 */
	private String klineType;
	
	/**
	 * Copied as a string from the decimal key of the reply's kline object.
	 */
	private String decimal;

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

	public String getExcode() {
		return excode;
	}

	/**
	 * id and createdTime have setters but no getters, so toString is the only place they are read
	 * here.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setExcode(String excode) {
		this.excode = excode;
	}

	public String getExcodeName() {
		return excodeName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setExcodeName(String excodeName) {
		this.excodeName = excodeName;
	}

	public String getKlineType() {
		return klineType;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setKlineType(String klineType) {
		this.klineType = klineType;
	}

	/**
	 * The labels use the server's snake_case key names rather than the Java field names.
	 */
	@Override
	public String toString() {
		return "M2001Kline [id=" + id + ", excode=" + excode + ", code="
				+ code + ", excode_name=" + excodeName + ", code_name="
				+ codeName + ", created_time=" + createdTime + ", kline_type="
				+ klineType + ", decimal=" + decimal + "]";
	}
}
