/*
 * Holds one price row as five strings with no parsing or checks. Price and unit come back exactly
 * as they were set.
 */
package com.sollevel.finace.data;

/**
 * One gold shop price of the jdbj.asp reply.
 */
public class PriceItem {
	private String shop, product, price, unit, time;

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
