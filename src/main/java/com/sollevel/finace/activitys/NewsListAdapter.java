/*
 * Adapter over host.newsList, where each entry is a map from the feed. Rows reuse their views
 * through a NewsItemViewHolder kept in the view's tag, and every bind sets all three widgets, so a
 * recycled row shows no stale data.
 */
package com.sollevel.finace.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

import java.util.Map;

/** Rows of the news list: title, thumbnail and an unread flag. */
class NewsListAdapter extends BaseAdapter {
	final Tab_NewsA host;

	NewsListAdapter(Tab_NewsA host) {
		this.host = host;
	}

	@Override
	public int getCount() {
		return host.newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return host.newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemViewHolder holder;
		if (convertView == null) {
			convertView = host.inflater.inflate(R.layout.news_item, parent, false);
			holder = new NewsItemViewHolder(host);
			holder.nameText = (TextView) convertView.findViewById(R.id.news_title);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.news_thumb);
			holder.flagImage = (ImageView) convertView.findViewById(R.id.news_flag);
			convertView.setTag(holder);
		} else {
			holder = (NewsItemViewHolder) convertView.getTag();
		}
		Map<String, String> item = host.newsList.get(position);
		holder.nameText.setText(item.get("title"));
		// A thumbnail not loaded yet gives null from the map, which leaves the image empty.
		holder.thumbnail.setImageBitmap(host.thumbnails.get(item.get("image")));
		// The flag shows until readPrefs stores true under the item's id; it then hides but keeps
		// its space (INVISIBLE).
		holder.flagImage.setVisibility(host.readPrefs.getBoolean(item.get("id"), false)
				? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}
}
