/*
 * Holds one user status post: its ids, text, creation time and author name, as parsed by
 * ApiClient.
 */
package com.sollevel.finace.model;

public class UserStatus{

	public int statusId;
	/**
	 * Has a setter but no getter, so it is read only through the public field.
	 */
	public int userId;
	public String createdTime;
	public String content;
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
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName() {
		return userName;
	}
}
