/*
 * Shows messages in the built-in two-line row, with title over content, mapped through the
 * SimpleAdapter keys. onCreateView starts a MessageLoadTask with the user id from NewsFilter
 * appended to the list request.
 */
package com.sollevel.finace.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sollevel.finace.mxxxx.settings.NewsFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息盒子: 当前用户的消息和群发消息
 */
public class MessageFragment extends Fragment {
	private static final String URL_MESSAGES = "http://data.example/society/message/list.php?user_id=";
	/**
	 * The order must match the text1 and text2 ids below. MessageLoadTask copies exactly these
	 * keys from each JSON object.
	 */
	static final String[] KEYS = { "title", "content" };
	final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	SimpleAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new SimpleAdapter(getActivity(), messages, android.R.layout.simple_list_item_2,
				KEYS, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		new MessageLoadTask(this).execute(URL_MESSAGES + NewsFilter.getUserId(getActivity()));
		return listView;
	}
}
