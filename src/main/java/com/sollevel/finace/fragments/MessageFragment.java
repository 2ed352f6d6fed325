package com.sollevel.finace.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sollevel.finace.mxxxx.settings.NewsFilter;
import com.sollevel.finace.util.FinanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息盒子: 当前用户的消息和群发消息
 */
public class MessageFragment extends Fragment {
	private static final String URL_MESSAGES = "http://data.example/society/message/list.php?user_id=";
	private static final String[] KEYS = { "title", "content" };
	private final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new SimpleAdapter(getActivity(), messages, android.R.layout.simple_list_item_2,
				KEYS, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		new MessageTask().execute(URL_MESSAGES + NewsFilter.getUserId(getActivity()));
		return listView;
	}

	private class MessageTask extends AsyncTask<String, Void, List<Map<String, String>>> {
		@Override
		protected List<Map<String, String>> doInBackground(String... urls) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			try {
				JSONArray arr = new JSONArray(new FinanceUtil().readUrl(urls[0]).trim());
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					for (String key : KEYS) {
						map.put(key, obj.optString(key));
					}
					list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, String>> list) {
			messages.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
