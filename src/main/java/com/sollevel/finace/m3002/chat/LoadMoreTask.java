/*
 * Incremental load used by the poller, after each successful send and after an adviser is
 * assigned. It fetches messages after a given id and appends them, creating the list if none
 * exists yet.
 */
package com.sollevel.finace.m3002.chat;

import android.os.AsyncTask;

import com.sollevel.finace.m3002.model.MessageListResult;
import com.sollevel.finace.m3002.tools.ApiClient;

// 异步载入会话列表
class LoadMoreTask extends AsyncTask<String, Void, MessageListResult>
{
	private ApiClient apiClient;
	final ChatActivity chatActivity;

	LoadMoreTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	@Override
	protected MessageListResult doInBackground(String... params)
	{
		return this.fetchMessages(params);
	}

	// 获取会话列表
	protected MessageListResult fetchMessages(String... params)
	{
		return apiClient.getMessages(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(MessageListResult result)
	{
		this.showMoreMessages(result);
	}

	@Override
	protected void onPreExecute()
	{
		apiClient = new ApiClient();
	}

	// 显示会话列表
	protected void showMoreMessages(MessageListResult result)
	{
		if (result != null && result.getMessages() != null && result.getMessages().size() > 0)
		{
			// Moving lastMessageId forward makes the next poll ask only for messages newer than
			// these.
			chatActivity.lastMessageId = result.getMessages().get(result.getMessages().size() - 1).getId();
			if (chatActivity.messages == null)
				chatActivity.messages = result.getMessages();
			else
				chatActivity.messages.addAll(result.getMessages());
			// Unlike LoadMessagesTask, this does not scroll, so the list stays where the user left
			// it.
			chatActivity.messageAdapter.notifyDataSetChanged();
		}
	}
}
