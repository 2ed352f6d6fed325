/*
 * Plain holder with a getter and setter for each of its seven strings. Nothing ties a cached name
 * to its remote address, so whoever stores an image must set both.
 */
package com.sollevel.finace.data;

/**
 * One banner frame: remote image and background, link, and the cached file names of both images.
 */
public class XllFrame {
	private String src;
	private String bgsrc;
	private String href;
	private String target;
	private String title;
	/**
	 * Independent of src: setting src leaves this value as it was.
	 */
	private String nativeSrc;
	private String nativeBgsrc;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getBgsrc() {
		return bgsrc;
	}

	public void setBgsrc(String bgsrc) {
		this.bgsrc = bgsrc;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNativeSrc() {
		return nativeSrc;
	}

	public void setNativeSrc(String nativeSrc) {
		this.nativeSrc = nativeSrc;
	}

	public String getNativeBgsrc() {
		return nativeBgsrc;
	}

	public void setNativeBgsrc(String nativeBgsrc) {
		this.nativeBgsrc = nativeBgsrc;
	}
}
