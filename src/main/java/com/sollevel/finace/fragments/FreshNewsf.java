package com.sollevel.finace.fragments;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevel.finace.data.NewsItem;
import com.sollevel.finace.mxxxx.settings.NewsFilter;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.NewsParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯: 每 10 秒取一次比已有最新 id 更新的快讯，新的放在最上面；屏幕在前台且开了声音时提示音。
 */
public class FreshNewsf extends Fragment {
	private static final String URL_LIVE = "http://tool.fx678.com/mob/source/kuaixun.asp?newsid=";
	private static final long POLL_DELAY = 10000;
	private final List<NewsItem> items = new ArrayList<NewsItem>();
	private final Handler handler = new Handler();
	private ArrayAdapter<NewsItem> adapter;
	private String lastId = "0";
	private boolean polling;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			new LiveNewsTask(getActivity().getApplicationContext()).execute(URL_LIVE + lastId);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<NewsItem>(getActivity(), android.R.layout.simple_list_item_2,
				android.R.id.text1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				NewsItem item = getItem(position);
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
		};
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		polling = true;
		handler.post(poll);
	}

	@Override
	public void onPause() {
		super.onPause();
		polling = false;
		handler.removeCallbacks(poll);
	}

	void addNews(Context context, List<NewsItem> news) {
		if (!news.isEmpty()) {
			if (!"0".equals(lastId) && NewsFilter.isBeepEnabled(context)
					&& NewsFilter.isForeground(context)) {
				Ringtone beep = RingtoneManager.getRingtone(context,
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				if (beep != null) {
					beep.play();
				}
			}
			lastId = news.get(0).getNewsId();
			items.addAll(0, news);
			adapter.notifyDataSetChanged();
		}
		if (polling) {
			handler.postDelayed(poll, POLL_DELAY);
		}
	}

	private class LiveNewsTask extends AsyncTask<String, Void, List<NewsItem>> {
		private final Context context;

		LiveNewsTask(Context context) {
			this.context = context;
		}

		@Override
		protected List<NewsItem> doInBackground(String... urls) {
			try {
				return new NewsParser().parseNewsList(context, new FinanceUtil().readUrl(urls[0]));
			} catch (Exception e) {
				e.printStackTrace();
				return new ArrayList<NewsItem>();
			}
		}

		@Override
		protected void onPostExecute(List<NewsItem> news) {
			addNews(context, news);
		}
	}
}
