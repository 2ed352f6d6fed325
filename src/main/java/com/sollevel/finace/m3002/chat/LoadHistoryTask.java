/*
 * Pull-to-refresh paging. It fetches messages older than a given id (user, adviser and oldest
 * shown id), puts them in front of the current list and keeps the view on the message that was on
 * top before.
 */
package com.sollevel.finace.m3002.chat;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.sollevel.finace.util.DensityUtil;
import com.sollevel.finace.m3002.model.MessageListResult;
import com.sollevel.finace.m3002.tools.ApiClient;

// 载入历史消息
class LoadHistoryTask extends AsyncTask<String, Void, MessageListResult>
{
	private ApiClient apiClient;
	final ChatActivity chatActivity;

	LoadHistoryTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	protected MessageListResult doInBackground(String... params)
	{
		return this.fetchHistory(params);
	}

	protected MessageListResult fetchHistory(String... params)
	{
		return apiClient.getHistory(params[0], params[1], params[2]);// [] params = {userId,adviserId,lastId}
	}

	@Override
	protected void onPostExecute(MessageListResult result)
	{
		this.showHistory(result);
	}

	@Override
	protected void onPreExecute()
	{
		apiClient = new ApiClient();
	}

	protected void showHistory(MessageListResult result)
	{
		// The spinner is stopped on every outcome, including null or empty results, which leave
		// the list unchanged.
		chatActivity.swipeRefresh.setRefreshing(false);
		if (result != null && result.getMessages() != null && result.getMessages().size() > 0)
		{
			if (chatActivity.messages == null)
				chatActivity.messages = result.getMessages();
			else
			{
				// Prepending keeps the list oldest-first, matching onRefresh's use of element 0 as
				// the oldest.
				chatActivity.messages.addAll(0, result.getMessages());
			}
			Toast toast = Toast.makeText(chatActivity, "加载" + result.getMessages().size() + "条历史对话", Toast.LENGTH_LONG);
			// The toast is placed 60 dp below the top of the screen.
			toast.setGravity(Gravity.TOP, 0, DensityUtil.dp2px(chatActivity, 60));
			toast.show();
			chatActivity.messageAdapter.notifyDataSetChanged();
			// After n messages are prepended, row n is the one previously on top; for example, 20
			// loaded messages select row 20, so the view does not jump.
			chatActivity.messageListView.setSelection(result.getMessages().size());
		}
	}
}
