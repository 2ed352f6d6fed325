/*
 * Reply holder shared by every server call. Each reply fills code, msg and only the record fields
 * it carries, and leaves the others null. ApiClient sets the status fields by hand, while Gson
 * fills the rest by matching field names to JSON keys.
 */
package com.sollevel.finace.model;

import java.util.List;

public class ApiResponse {

	/**
	 * Package-private, but Gson can still set it through reflection when parsing.
	 */
	int code;

	String msg;

	/**
	 * Has no setter; within ApiClient, only Gson fills this field and the next three.
	 */
	public List<ItemRecord> items;

	public DetailRecord detail;

	public Summary summary;

	public List<EntryRecord> entries;

	/**
	 * Filled by hand from single and list status replies, never by name matching in ApiClient's
	 * org.json parsers.
	 */
	public UserStatus userStatus;
	public List<UserStatus> userStatusList;

	public ChannelStatus channelStatus;
	public List<ChannelStatus> channelStatusList;
	
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setChannelStatus(ChannelStatus channelStatus) {
		this.channelStatus = channelStatus;
	}

	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUserStatusList(List<UserStatus> userStatusList) {
		this.userStatusList = userStatusList;
	}

	public String getMsg() {
		return msg;
	}

	public void setChannelStatusList(List<ChannelStatus> channelStatusList) {
		this.channelStatusList = channelStatusList;
	}

	public List<ItemRecord> getItems() {
		return items;
	}

	public DetailRecord getDetail() {
		return detail;
	}

	public Summary getSummary() {
		return summary;
	}

	public List<UserStatus> getUserStatusList() {
		return userStatusList;
	}

	public List<ChannelStatus> getChannelStatusList() {
		return channelStatusList;
	}

	public List<EntryRecord> getEntries() {
		return entries;
	}
	public UserStatus getUserStatus() {
		return userStatus;
	}

	public ChannelStatus getChannelStatus() {
		return channelStatus;
	}
}
