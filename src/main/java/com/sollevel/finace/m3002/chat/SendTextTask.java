/*
 * Sends the typed text with the user id, adviser id and message type. The send button is
 * unclickable while the request is in flight. On success it fetches messages newer than
 * lastMessageId. Unlike image sending, polling is not paused, and any other status only re-enables
 * the button.
 */
package com.sollevel.finace.m3002.chat;

import android.os.AsyncTask;

import com.sollevel.finace.m3002.model.SendResult;
import com.sollevel.finace.m3002.tools.ApiClient;

// 发送文本
class SendTextTask extends AsyncTask<String, Void, SendResult>
{
	private ApiClient apiClient;
	final ChatActivity chatActivity;

	SendTextTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	protected SendResult doInBackground(String... params)
	{
		return this.sendTextRequest(params);
	}

	protected SendResult sendTextRequest(String... params)
	{
		return apiClient.sendText(params[0], params[1], params[2], params[3]);
	}

	@Override
	protected void onPostExecute(SendResult result)
	{
		this.onSendTextResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		apiClient = new ApiClient();
		// The button is made unclickable rather than hidden, so repeated taps cannot start a
		// second send of the same text.
		chatActivity.sendButton.setClickable(false);
	}

	protected void onSendTextResult(SendResult result)
	{
		// Re-enabled before the status check, so the button works again whatever the outcome.
		chatActivity.sendButton.setClickable(true);
		if (result.getStatus() != null && "0".equals(result.getStatus()))
		{
			// Asks for messages after the last one shown, so the sent message and any the other
			// party sent meanwhile are included.
			chatActivity.loadMoreMessages(chatActivity.userId, chatActivity.adviserId, chatActivity.lastMessageId);
		}
	}
}
