/*
 * Polling runs onResume, then handler.post, then FreshNewsPollRunnable, then FreshNewsLiveTask,
 * then addNews, then postDelayed. The next request is therefore scheduled ten seconds after a
 * reply arrives, not on a fixed clock. items backs the adapter and only grows, with each batch
 * inserted at the top.
 */
package com.sollevel.finace.fragments;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sollevel.finace.data.NewsItem;
import com.sollevel.finace.mxxxx.settings.NewsFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯: 每 10 秒取一次比已有最新 id 更新的快讯，新的放在最上面；屏幕在前台且开了声音时提示音。
 */
public class FreshNewsf extends Fragment {
	static final String URL_LIVE = "http://tool.fx678.com/mob/source/kuaixun.asp?newsid=";
	private static final long POLL_DELAY = 10000;
	private final List<NewsItem> items = new ArrayList<NewsItem>();
	private final Handler handler = new Handler();
	private FreshNewsAdapter adapter;
	/**
	 * Starts at "0", which asks for the current batch and also marks the first load, so that load
	 * makes no sound.
	 */
	String lastId = "0";
	/**
	 * Cleared in onPause, so a reply arriving after the pause does not restart the loop.
	 */
	private boolean polling;
	private final Runnable poll = new FreshNewsPollRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new FreshNewsAdapter(getActivity(), items);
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
			// The beep needs a non-initial lastId, the user's sound setting and the app in the
			// foreground.
			if (!"0".equals(lastId) && NewsFilter.isBeepEnabled(context)
					&& NewsFilter.isForeground(context)) {
				Ringtone beep = RingtoneManager.getRingtone(context,
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				// getRingtone can return null, for example when no notification sound is set.
				if (beep != null) {
					beep.play();
				}
			}
			// Takes the id of the first item, which relies on the reply listing the newest first.
			lastId = news.get(0).getNewsId();
			items.addAll(0, news);
			adapter.notifyDataSetChanged();
		}
		// A reply that arrives while paused does not schedule another poll. onResume posts a new
		// one.
		if (polling) {
			handler.postDelayed(poll, POLL_DELAY);
		}
	}
}
