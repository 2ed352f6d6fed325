/*
 * Fills the quote_item layout for each PriceData and reuses convertView when the list offers one.
 * ViewFinder looks up the three text views in the row.
 */
package com.sollevel.finace.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.view.ViewFinder;

import java.util.List;

/** One row: name, last, change and change percent, coloured by trend (red up, green down). */
class QuoteAdapter extends ArrayAdapter<PriceData> {
	QuoteAdapter(Context context, List<PriceData> quotes) {
		super(context, R.layout.quote_item, quotes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent but not attached, because ListView adds the row itself.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.quote_item, parent, false);
		}
		PriceData p = getItem(position);
		int trend = p.getChangeTrend();
		// Trend 0 picks quotes_up, 1 picks quotes_down, and any other value picks quotes_flat. The
		// name keeps its layout colour.
		int color = getContext().getResources().getColor(trend == 0 ? R.color.quotes_up
				: trend == 1 ? R.color.quotes_down : R.color.quotes_flat);
		((TextView) ViewFinder.find(convertView, R.id.quote_name)).setText(p.getName());
		TextView last = (TextView) ViewFinder.find(convertView, R.id.quote_last);
		TextView change = (TextView) ViewFinder.find(convertView, R.id.quote_change);
		last.setText(p.getLast());
		last.setTextColor(color);
		// Example: change "1.20" and percent "0.5" show as "1.20  0.5%".
		change.setText(p.getChange() + "  " + p.getChangePercent() + "%");
		change.setTextColor(color);
		return convertView;
	}
}
