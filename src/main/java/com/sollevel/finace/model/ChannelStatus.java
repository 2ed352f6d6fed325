/*
 * Holds one channel status post: its ids, text, creation time and author name, as parsed by
 * ApiClient.
 */
package com.sollevel.finace.model;

/**
 * 频道状态对象。
 */
public class ChannelStatus {
	public String content;
	public int statusId;
	/**
	 * channelUserId and userId have setters but no getters, so they are read only through the
	 * public fields.
	 */
	public int channelUserId;
	public int userId;
	public String createdTime;
	public String userName;
	public int getStatusId() {
		return statusId;
	}
	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setChannelUserId(int channelUserId) {
		this.channelUserId = channelUserId;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName() {
		return userName;
	}
}
