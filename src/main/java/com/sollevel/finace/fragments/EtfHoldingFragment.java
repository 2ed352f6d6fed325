package com.sollevel.finace.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevel.finace.util.FinanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One ETF page: the fund's holdings by date, newest first, with the change from the day before. */
public class EtfHoldingFragment extends Fragment {
	private final List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	public static EtfHoldingFragment newInstance(String type) {
		EtfHoldingFragment fragment = new EtfHoldingFragment();
		Bundle args = new Bundle();
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		new AsyncTask<String, Void, List<String>>() {
			@Override
			protected List<String> doInBackground(String... urls) {
				List<String> list = new ArrayList<String>();
				try {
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
				rows.clear();
				rows.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				"http://tool.fx678.com/mob/source/etf.asp?type=" + getArguments().getString("type"));
		return listView;
	}
}
