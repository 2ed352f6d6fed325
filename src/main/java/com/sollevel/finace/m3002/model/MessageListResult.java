/*
 * messages stays null when the reply lacks it or ApiClient's request failed.
 */
package com.sollevel.finace.m3002.model;

import java.util.ArrayList;

// 会话列表，按id升序，最后一条最新
public class MessageListResult
{
	private ArrayList<ChatMessage> messages;

	public ArrayList<ChatMessage> getMessages()
	{
		return messages;
	}
}
