package com.sollevel.finace.m3002.chat;

import java.util.TimerTask;

/**
 * On each run, fetches messages newer than lastMessageId, unless nothing has been loaded yet ("0")
 * or a send has turned canPoll off.
 */
class PollMessagesTask extends TimerTask
{
	final ChatActivity chatActivity;

	PollMessagesTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	// 轮询，每5秒请求一次最新的消息数据
	@Override
	public void run()
	{
		if (!"0".equals(chatActivity.lastMessageId) && chatActivity.canPoll)
			chatActivity.loadMoreMessages(chatActivity.userId, chatActivity.adviserId, chatActivity.lastMessageId);
	}
}
