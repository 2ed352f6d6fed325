/*
 * Opens the image viewer when a tapped row is an image message, passing that message's content,
 * which the viewer loads as the image URL.
 */
package com.sollevel.finace.m3002.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 列表项的单击事件处理
class ChatItemClickListener implements AdapterView.OnItemClickListener
{
	final ChatActivity chatActivity;

	ChatItemClickListener(ChatActivity activity)
	{
		chatActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// The position indexes the messages list directly, because the adapter makes one row per
		// message.
		if ("2".equals(chatActivity.messages.get(position).getType()))
		{
			Intent intent = new Intent(chatActivity, ImageViewerActivity.class);
			intent.putExtra("content", chatActivity.messages.get(position).getContent());
			chatActivity.startActivity(intent);
		}
	}
}
