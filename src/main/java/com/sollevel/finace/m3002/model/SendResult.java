/*
 * A send reply filled by Gson; both fields are null in the empty instance ApiClient returns when
 * sending fails.
 */
package com.sollevel.finace.m3002.model;

import com.google.gson.annotations.SerializedName;

// 发送结果：status "0" 表示已保存，message_id 为新消息的id
public class SendResult
{
	private String status;
	@SerializedName("message_id")
	private String messageId;

	public String getStatus()
	{
		return status;
	}

	public String getMessageId()
	{
		return messageId;
	}
}
