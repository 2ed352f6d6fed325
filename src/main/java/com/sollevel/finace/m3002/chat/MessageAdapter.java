/*
 * Builds one list row per message. Rows for the current user's messages use the right layout with
 * avatarSmall, and all others use the left layout with avatarSmall2. A row shows text or an image
 * depending on the message type. Images and avatars come from the shared static cache, or from an
 * async fetch that first shows a placeholder.
 */
package com.sollevel.finace.m3002.chat;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.util.DensityUtil;
import com.sollevel.finace.m3002.tools.AvatarLoadTask;
import com.sollevel.finace.view.ViewFinder;

class MessageAdapter extends BaseAdapter
{
	final ChatActivity chatActivity;

	MessageAdapter(ChatActivity activity)
	{
		chatActivity = activity;
	}

	// 从LruCache获取数据
	private void loadImage(String url, ImageView imageView, int defaultRes)
	{
		// A new task is made for each call because an AsyncTask can be executed only once. On a
		// hit the bitmap is set at once; on a miss defaultRes is shown while the task fetches the
		// image.
		AvatarLoadTask task = new AvatarLoadTask(imageView, ChatActivity.imageCache);
		Bitmap bitmap = task.getCached(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
		{
			imageView.setImageResource(defaultRes);
			task.execute(new String[] { url });
		}
	}

	@Override
	public int getCount() {
		// Returns 0 until the first load creates the list, so the adapter can be attached before
		// any data exists.
		return chatActivity.messages == null ? 0 : chatActivity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item, so callers such as ChatItemClickListener read chatActivity.messages
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and every call inflates a fresh row, so each row's visibility and
		// scale type start from the layout's defaults.
		View view;
		String avatar1;
		if (chatActivity.messages.get(position).getUserId().equals(chatActivity.userId))
		{
			view = chatActivity.inflater.inflate(R.layout.m3002chatitem_right, null);
			avatar1 = chatActivity.avatarSmall;
		}
		else
		{
			view = chatActivity.inflater.inflate(R.layout.m3002chatitem_left, null);
			avatar1 = chatActivity.avatarSmall2; 
		}
		
		
		TextView content1 = (TextView) ViewFinder.find(view, R.id.content_1);
		ImageView content2 = (ImageView) ViewFinder.find(view, R.id.content_2);
		TextView name = (TextView) ViewFinder.find(view, R.id.name);
		ImageView avatar = (ImageView) ViewFinder.find(view, R.id.avatar);
		
		// Types other than "1" and "2" leave both content views as the layout defines them.
		if ("1".equals(chatActivity.messages.get(position).getType()))// 文字显示
		{
			content1.setVisibility(View.VISIBLE);
			content2.setVisibility(View.GONE);
			content1.setText((chatActivity.messages.get(position)).getContent());
		}
		else if ("2".equals(chatActivity.messages.get(position).getType()))// 图片显示
		{
			content1.setVisibility(View.GONE);
			content2.setVisibility(View.VISIBLE);
			// 设置大小
			int width = Integer.parseInt(chatActivity.messages.get(position).getWidth());
			int height = Integer.parseInt(chatActivity.messages.get(position).getHeight());
			// Crops when the image is wider than tall or either side is under 150 dp in pixels. At
			// density 2 the limit is 300 px: 400 by 600 keeps the default scale type, while 200 by
			// 600 or 600 by 400 is cropped.
			if (width>height || width<DensityUtil.dp2px(chatActivity, 150) || height<DensityUtil.dp2px(chatActivity, 150) )
				content2.setScaleType(ImageView.ScaleType.CENTER_CROP);
			loadImage(chatActivity.messages.get(position).getContent(), content2, R.drawable.m3002_ic_empty_hangouts);
		}
		
		// Null, empty or "0" avatar values skip loading, and the layout's own avatar image stays.
		if (avatar1 != null && !"".equals(avatar1) && !"0".equals(avatar1))
			loadImage(avatar1, avatar, R.drawable.m3002_default_avatar);		
		
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
