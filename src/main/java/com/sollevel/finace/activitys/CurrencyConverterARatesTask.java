/*
 * Fetches quotes from the URL given to execute on a worker, then on the UI thread rebuilds
 * host.items and host.rows in step, refreshes the adapter, hides the progress bar and clears
 * refreshing.
 */
package com.sollevel.finace.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.sollevel.finace.data.ConverterItem;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.util.QuoteFetcher;

import java.util.List;

class CurrencyConverterARatesTask extends AsyncTask<String, Void, List<PriceData>> {
	final CurrencyConverterA host;

	CurrencyConverterARatesTask(CurrencyConverterA host) {
		this.host = host;
	}

	@Override
	protected List<PriceData> doInBackground(String... urls) {
		return new QuoteFetcher().fetchQuotes(urls[0]);
	}

	@Override
	protected void onPostExecute(List<PriceData> quotes) {
		host.items.clear();
		host.rows.clear();
		for (PriceData p : quotes) {
			String c = p.getCode();
			// Splits the code after its third character, e.g. "EURUSD" into "EUR" and "USD".
			host.items.add(new ConverterItem(p.getName(), c, p.getLast(), c.substring(0, 3), c.substring(3)));
			host.rows.add(p.getName() + "    " + p.getLast());
		}
		host.adapter.notifyDataSetChanged();
		host.progressBar.setVisibility(View.GONE);
		host.refreshing = false;
	}
}
