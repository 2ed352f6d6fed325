/*
 * Downloads the holdings JSON array off the main thread. Each object becomes one display line of
 * date, holding and change, and the lines go to the fragment.
 */
package com.sollevel.finace.fragments;

import android.os.AsyncTask;

import com.sollevel.finace.util.FinanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class EtfHoldingLoadTask extends AsyncTask<String, Void, List<String>> {
	final EtfHoldingFragment host;

	EtfHoldingLoadTask(EtfHoldingFragment host) {
		this.host = host;
	}

	@Override
	protected List<String> doInBackground(String... urls) {
		List<String> list = new ArrayList<String>();
		try {
			// Any read or parse error ends the loop. Lines built before the error are still
			// returned, and an error before the array is read gives an empty list.
			JSONArray arr = new JSONArray(new FinanceUtil().readUrl(urls[0]));
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				list.add(o.getString("date") + "    持仓 " + o.getString("holding") + " 吨    增减 " + o.getString("change"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<String> result) {
		// The list is cleared first, so each load replaces the rows instead of appending.
		host.rows.clear();
		host.rows.addAll(result);
		host.adapter.notifyDataSetChanged();
	}
}
