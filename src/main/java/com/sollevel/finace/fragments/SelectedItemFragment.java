/*
 * Keeps one load at a time through the task field. load() returns early while a
 * SelectedItemQuoteTask is still running, and the task clears the field when it finishes.
 * SelectedItemRefreshRunnable calls load() and reposts itself every REFRESH_MS; onResume starts it
 * and onPause removes it, so a slow reply just skips ticks. Results replace the contents of quotes
 * in place, and the adapter shares that list. The activity must implement both LoadingListener and
 * DualCallback, or the casts throw.
 */
package com.sollevel.finace.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.callback.DualCallback;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.util.QuoteUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quotes of one market (controller "list", selected = the market key, ex = the key as a
 * String) or of a code list (controller "custom", selected = "EX|CODE,…", ex = int 0). Reloads every
 * few seconds while resumed; the host is told through LoadingListener and DualCallback.
 */
public class SelectedItemFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Milliseconds between refresh attempts. A tick that finds a load still running does nothing.
	 */
	static final int REFRESH_MS = 5000;
	private String selected;
	private String ex;
	/**
	 * Chooses both the request built in load and where onItemClick gets the exchange from.
	 */
	private boolean customMode;
	final List<PriceData> quotes = new ArrayList<PriceData>();
	QuoteAdapter adapter;
	SelectedItemQuoteTask task;
	final Handler handler = new Handler();
	private final Runnable refresher = new SelectedItemRefreshRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		customMode = "custom".equals(getArguments().getString("controller"));
		selected = getArguments().getString("selected");
		if (!customMode) {
			// In custom mode ex stays null, and exchangeOf supplies the exchange for each row.
			ex = getArguments().getString("ex");
		}
		View view = inflater.inflate(R.layout.selecteditem_fragment, container, false);
		ListView listView = (ListView) view.findViewById(R.id.quote_list);
		adapter = new QuoteAdapter(getActivity(), quotes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.post(refresher);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(refresher);
	}

	void load() {
		if (task != null) {
			return;
		}
		// An empty custom list sends no request. It clears the rows and still calls onFinished, so
		// any progress shown earlier is hidden.
		if (customMode && (selected == null || "".equals(selected))) {
			quotes.clear();
			adapter.notifyDataSetChanged();
			((LoadingListener) getActivity()).onFinished();
			return;
		}
		task = new SelectedItemQuoteTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customMode
				? QuoteUrls.quotes(getActivity(), "custom", selected) : QuoteUrls.quotes(getActivity(), selected, null));
	}

	/** The exchange of a code in the custom list ("EX|CODE" entries). */
	private String exchangeOf(String code) {
		// Example: with selected "A|X1,B|Y2", code "y2" returns "B" because the match ignores
		// case. A code that is not listed returns "".
		for (String entry : selected.split(",")) {
			String[] parts = entry.split("\\|");
			if (parts.length == 2 && parts[1].equalsIgnoreCase(code)) {
				return parts[0];
			}
		}
		return "";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes quotes directly, since this list adds no header rows.
		PriceData p = quotes.get(position);
		((DualCallback) getActivity()).onQuoteSelected(p.getCode(), p.getName(), selected,
				customMode ? exchangeOf(p.getCode()) : ex, p.getDecimal(), p.getLast(), p.getOpen(),
				p.getHigh(), p.getLow(), p.getLastClose(), p.getChange(), p.getChangePercent(),
				p.getQuoteTime(), p.getStart(), p.getMiddle(), p.getEnd(), p.getDraw());
	}
}
