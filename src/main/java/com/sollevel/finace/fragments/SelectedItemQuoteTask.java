/*
 * Fetches one quote list through QuoteFetcher off the main thread. The activity's onStarted is
 * called before the fetch and onFinished after it.
 */
package com.sollevel.finace.fragments;

import android.os.AsyncTask;

import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.util.QuoteFetcher;

import java.util.List;

class SelectedItemQuoteTask extends AsyncTask<String, Void, List<PriceData>> {
	final SelectedItemFragment host;

	SelectedItemQuoteTask(SelectedItemFragment host) {
		this.host = host;
	}

	@Override
	protected void onPreExecute() {
		((LoadingListener) host.getActivity()).onStarted();
	}

	@Override
	protected List<PriceData> doInBackground(String... urls) {
		return new QuoteFetcher().fetchQuotes(urls[0]);
	}

	@Override
	protected void onPostExecute(List<PriceData> result) {
		// Cleared before the isAdded check, so load can start again even if the fragment was
		// detached meanwhile. A detached fragment then gets no update.
		host.task = null;
		if (!host.isAdded()) {
			return;
		}
		host.quotes.clear();
		host.quotes.addAll(result);
		host.adapter.notifyDataSetChanged();
		((LoadingListener) host.getActivity()).onFinished();
	}
}
