/*
 * Initial load. It fetches the latest messages, replaces the whole list, records the newest id for
 * polling and scrolls to the bottom.
 */
package com.sollevel.finace.m3002.chat;

import android.os.AsyncTask;

import com.sollevel.finace.m3002.model.MessageListResult;
import com.sollevel.finace.m3002.tools.ApiClient;

// 异步载入会话列表
class LoadMessagesTask extends AsyncTask<String, Void, MessageListResult>
{
	private ApiClient apiClient;
	final ChatActivity chatActivity;

	LoadMessagesTask(ChatActivity activity)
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
		this.showMessages(result);
	}

	@Override
	protected void onPreExecute()
	{
		apiClient = new ApiClient();
	}

	// 显示会话列表
	protected void showMessages(MessageListResult result)
	{
		// A null or empty result changes nothing, so lastMessageId stays "0" and polling stays
		// off.
		if (result != null && result.getMessages() != null && result.getMessages().size() > 0)
		{
			// The last element is the newest; its id becomes the starting point for
			// PollMessagesTask and LoadMoreTask.
			chatActivity.lastMessageId = result.getMessages().get(result.getMessages().size() - 1).getId();
			chatActivity.messages = result.getMessages();
			chatActivity.messageAdapter.notifyDataSetChanged();
			// getCount() - 1 is the last row, which shows the newest message.
			chatActivity.messageListView.setSelection(chatActivity.messageListView.getAdapter().getCount() - 1);
		}
	}
}
