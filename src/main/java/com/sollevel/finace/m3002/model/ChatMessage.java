/*
 * A message filled by Gson. Every field is text, so width and height arrive as strings, and a key
 * absent from the reply leaves its field null.
 */
package com.sollevel.finace.m3002.model;

import com.google.gson.annotations.SerializedName;

// 一条会话消息：type "1" 文字，"2" 图片（content 为图片地址，附宽高），"3" 语音
public class ChatMessage
{
	private String id;
	/**
	 * The reply's key is user_id, not the field name that Gson would otherwise match.
	 */
	@SerializedName("user_id")
	private String userId;
	private String type;
	private String content;
	private String width;
	private String height;

	public String getId()
	{
		return id;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getType()
	{
		return type;
	}

	public String getContent()
	{
		return content;
	}

	public String getWidth()
	{
		return width;
	}

	public String getHeight()
	{
		return height;
	}
}
