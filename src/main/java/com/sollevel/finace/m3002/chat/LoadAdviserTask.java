/*
 * Fetches an adviser for the chat on a background thread while a progress dialog is shown. On
 * success it stores the adviser's id and name in the activity, updates the title and starts
 * loading messages; on an error code it shows the server's message. The ApiClient is created in
 * onPreExecute on the UI thread, before doInBackground uses it.
 */
package com.sollevel.finace.m3002.chat;

import android.os.AsyncTask;
import android.widget.Toast;

import com.sollevel.finace.m3002.model.AdviserInfoResult;
import com.sollevel.finace.m3002.tools.ApiClient;

/*
 * 载入投资顾问
 */
class LoadAdviserTask extends AsyncTask<String, Void, AdviserInfoResult>
{
	private ApiClient apiClient;
	final ChatActivity chatActivity;

	LoadAdviserTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	protected AdviserInfoResult doInBackground(String... params)
	{
		return this.fetchAdviser(params); 
	}

	protected AdviserInfoResult fetchAdviser(String... params)
	{
		// params[0] and params[1] are the token and userId, in the order loadAdviser passes them.
		return apiClient.getAdviser(params[0], params[1]);
	}

	protected void onPostExecute(AdviserInfoResult result)
	{
		this.showAdviser(result);
	}

	protected void onPreExecute()
	{
		apiClient = new ApiClient();
		chatActivity.dialogHelper.showDialog(chatActivity.loadingDialog, "投资顾问分配中，请稍等...");
	}

	protected void showAdviser(AdviserInfoResult result)
	{
		chatActivity.dialogHelper.dismissDialog(chatActivity.loadingDialog);
		// A null result only dismisses the dialog and stops the spinner.
		chatActivity.swipeRefresh.setRefreshing(false);
		if (result != null)
		{
			// Code "0" means success. The returned id and name replace the intent's values, and
			// later loads use the new adviserId, starting with the latest messages.
			if ("0".equals(result.getCode()))
			{
				chatActivity.adviserId = result.getData().getId();
				chatActivity.chatUserId = result.getData().getName();
				chatActivity.getSupportActionBar().setTitle(chatActivity.chatUserId);
				// A last id of "0" asks for messages from the start of the conversation.
				chatActivity.loadMoreMessages(chatActivity.userId, chatActivity.adviserId, "0");
				// 标题控件可能未初始化
				if (chatActivity.titleView != null)
					chatActivity.titleView.setText(chatActivity.chatUserId);
			}
			else
			{
				Toast.makeText(chatActivity, result.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
