/*
 * Fetches and parses one batch of flash news off the main thread and hands it to
 * FreshNewsf.addNews, which also schedules the next poll.
 */
package com.sollevel.finace.fragments;

import android.content.Context;
import android.os.AsyncTask;

import com.sollevel.finace.data.NewsItem;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.NewsParser;

import java.util.ArrayList;
import java.util.List;

class FreshNewsLiveTask extends AsyncTask<String, Void, List<NewsItem>> {
	final FreshNewsf host;
	private final Context context;

	FreshNewsLiveTask(FreshNewsf host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	protected List<NewsItem> doInBackground(String... urls) {
		try {
			return new NewsParser().parseNewsList(context, new FinanceUtil().readUrl(urls[0]));
		} catch (Exception e) {
			e.printStackTrace();
			// An empty list on error still reaches addNews, so polling goes on after a failed
			// request.
			return new ArrayList<NewsItem>();
		}
	}

	@Override
	protected void onPostExecute(List<NewsItem> news) {
		host.addNews(context, news);
	}
}
