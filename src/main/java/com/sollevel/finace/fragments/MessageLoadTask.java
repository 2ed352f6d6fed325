/*
 * Downloads the message list off the main thread and keeps only the title and content of each
 * entry as a map. The maps are then appended to the fragment's list.
 */
package com.sollevel.finace.fragments;

import android.os.AsyncTask;

import com.sollevel.finace.util.FinanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageLoadTask extends AsyncTask<String, Void, List<Map<String, String>>> {
	final MessageFragment host;

	MessageLoadTask(MessageFragment host) {
		this.host = host;
	}

	@Override
	protected List<Map<String, String>> doInBackground(String... urls) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			// Any read or parse error returns the entries converted so far, or none.
			JSONArray arr = new JSONArray(new FinanceUtil().readUrl(urls[0]).trim());
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				for (String key : MessageFragment.KEYS) {
					// optString gives "" for a missing key instead of throwing, so one incomplete
					// message does not end the list.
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
		// Appends rather than replaces. The fragment starts one task each time its view is
		// created.
		host.messages.addAll(list);
		host.adapter.notifyDataSetChanged();
	}
}
