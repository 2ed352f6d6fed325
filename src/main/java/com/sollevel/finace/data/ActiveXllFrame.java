package com.sollevel.finace.data;

/**
 * One promotion frame: a banner frame with the promotion's id.
 */
public class ActiveXllFrame extends XllFrame {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
