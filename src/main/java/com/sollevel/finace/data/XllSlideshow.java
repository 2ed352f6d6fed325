package com.sollevel.finace.data;

import java.util.List;

/**
 * The banner feed: its update time and frames (null when it has none).
 */
public class XllSlideshow {
	private String updatetime;
	private List<XllFrame> lists;

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public List<XllFrame> getLists() {
		return lists;
	}

	public void setLists(List<XllFrame> lists) {
		this.lists = lists;
	}
}
