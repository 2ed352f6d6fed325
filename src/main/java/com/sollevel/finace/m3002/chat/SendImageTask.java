/*
 * Uploads the picked image's path together with the user id, adviser id and message type. While it
 * runs, polling is paused and the send button is replaced by a progress bar. On success it resets
 * the type to text and fetches newer messages; on failure it shows a toast.
 */
package com.sollevel.finace.m3002.chat;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.sollevel.finace.m3002.model.SendResult;
import com.sollevel.finace.m3002.tools.ApiClient;

class SendImageTask extends AsyncTask<String, Void, SendResult>
{
	private ApiClient apiClient;
	final ChatActivity chatActivity;

	SendImageTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	protected SendResult doInBackground(String... params)
	{
		return this.sendImageRequest(params);
	}

	protected SendResult sendImageRequest(String... params)
	{
		return apiClient.sendImage(params[0], params[1], params[2], params[3]);
	}

	@Override
	protected void onPostExecute(SendResult result)
	{
		this.onSendImageResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		apiClient = new ApiClient();
		chatActivity.canPoll = false;
		chatActivity.sendProgress.setVisibility(View.VISIBLE);
		chatActivity.sendButton.setVisibility(View.GONE);
	}

	protected void onSendImageResult(SendResult result)
	{
		// Polling and the button are restored before the result is checked, so both outcomes
		// resume normal state.
		chatActivity.canPoll = true;
		chatActivity.sendProgress.setVisibility(View.GONE);
		chatActivity.sendButton.setVisibility(View.VISIBLE);
		// Status "0" counts as success; any other value, including null, takes the failure branch.
		if (result.getStatus() != null && "0".equals(result.getStatus()))
		{
			// Switching back to "1" makes the next send click read the text box instead of
			// uploading the image again.
			chatActivity.messageType = "1";
			// Asks for messages after the last one shown, so the uploaded image and any message
			// the other party sent meanwhile are fetched.
			chatActivity.loadMoreMessages(chatActivity.userId, chatActivity.adviserId, chatActivity.lastMessageId);
		}
		else
		{
			Toast.makeText(chatActivity, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
