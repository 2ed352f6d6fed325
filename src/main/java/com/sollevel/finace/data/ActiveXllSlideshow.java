package com.sollevel.finace.data;

import java.util.List;

/**
 * The promotions feed: its update time and frames (null when it has none).
 */
public class ActiveXllSlideshow {
	private String updatetime;
	private List<ActiveXllFrame> lists;

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public List<ActiveXllFrame> getLists() {
		return lists;
	}

	public void setLists(List<ActiveXllFrame> lists) {
		this.lists = lists;
	}
}
