package com.sollevel.finace.data;

/**
 * One currency row of the converter: title is the pair's name (美元/人民币), href its code
 * (USDCNY), target the rate (units of nativeBgsrc for one nativeSrc), nativeSrc and nativeBgsrc
 * the two currency codes (USD, CNY).
 */
public class ConverterItem {
	private String title, href, target, nativeSrc, nativeBgsrc;

	public ConverterItem(String title, String href, String target, String nativeSrc, String nativeBgsrc) {
		this.title = title;
		this.href = href;
		this.target = target;
		this.nativeSrc = nativeSrc;
		this.nativeBgsrc = nativeBgsrc;
	}

	public String getTitle() {
		return title;
	}

	public String getHref() {
		return href;
	}

	public String getTarget() {
		return target;
	}

	public String getNativeSrc() {
		return nativeSrc;
	}

	public String getNativeBgsrc() {
		return nativeBgsrc;
	}
}
