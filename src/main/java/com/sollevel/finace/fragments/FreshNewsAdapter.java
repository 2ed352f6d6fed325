/*
 * Draws each NewsItem into the built-in two-line row. The first line is the publish time plus the
 * title, or the content when the title is empty.
 */
package com.sollevel.finace.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sollevel.finace.data.NewsItem;

import java.util.List;

class FreshNewsAdapter extends ArrayAdapter<NewsItem> {

	FreshNewsAdapter(Context context, List<NewsItem> items) {
		// The base class fills text1 from toString. getView then overwrites both lines.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses the row, so only the text needs setting here.
		View row = super.getView(position, convertView, parent);
		NewsItem item = getItem(position);
		// Example: a title of "" with content "x" gives a first line of the publish time followed
		// by " x".
		String title = item.getNewsTitle();
		((TextView) row.findViewById(android.R.id.text1)).setText(item.getPublishTime() + " "
				+ ("".equals(title) ? item.getContent() : title));
		// A data release shows its country and values; news shows its content.
		((TextView) row.findViewById(android.R.id.text2)).setText("".equals(item.getCountry())
				? item.getContent()
				: item.getCountry() + " 今值:" + item.getCurrentValue() + " 前值:"
						+ item.getPreviousValue() + " 预期:" + item.getForecastValue()
						+ " 重要性:" + item.getImportantLevel());
		return row;
	}
}
