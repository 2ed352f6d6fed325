/*
 * Background thread that fetches the host's latest quote and its minute and daily price bars, then
 * hands every result to the host's main-thread handler, so the network calls never run on the UI
 * thread and only the handler touches the screen.
 */
package com.sollevel.finace.activitys;

import com.sollevel.finace.data.PriceBar;
import com.sollevel.finace.data.PriceData;
import com.sollevel.finace.util.QuoteFetcher;
import com.sollevel.finace.util.QuoteUrls;

import java.util.List;

class PriceRefreshThread extends Thread {
	final PriceFA host;

	PriceRefreshThread(PriceFA host) {
		this.host = host;
	}

	public void run() {
		QuoteFetcher fetcher = new QuoteFetcher();
		List<PriceData> quotes = fetcher.fetchQuotes(QuoteUrls.quotes(host, "custom", host.ex + "|" + host.code));
		for (PriceData p : quotes) {
			// The quote request can return more than one code, so only rows matching the host's
			// code (ignoring case) are sent; each match sends its own message.
			if (p.getCode().equalsIgnoreCase(host.code)) {
				host.handler.obtainMessage(913, p).sendToTarget();
			}
		}
		List<PriceBar> minute = fetcher.fetchHistory(QuoteUrls.history(host, host.ex, host.code, "min1"));
		List<PriceBar> day = fetcher.fetchHistory(QuoteUrls.history(host, host.ex, host.code, "day"));
		host.handler.post(new PriceChartsRunnable(host, minute, day));
	}
}
