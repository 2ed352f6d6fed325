/*
 * Builds a plain ListView of text rows and starts an EtfHoldingLoadTask for the type argument as
 * soon as the view is made. The task later replaces rows and notifies adapter, so both fields are
 * package-visible.
 */
package com.sollevel.finace.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** One ETF page: the fund's holdings by date, newest first, with the change from the day before. */
public class EtfHoldingFragment extends Fragment {
	/**
	 * This list backs the adapter directly. Every change must be followed by notifyDataSetChanged
	 * on the main thread.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/**
	 * Create pages through this method, so the type reaches onCreateView through the arguments,
	 * which survive re-creation.
	 */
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
		// The thread pool lets several pages load at once instead of queuing on AsyncTask's serial
		// executor.
		new EtfHoldingLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				"http://tool.fx678.com/mob/source/etf.asp?type=" + getArguments().getString("type"));
		return listView;
	}
}
