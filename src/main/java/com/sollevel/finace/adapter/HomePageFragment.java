package com.sollevel.finace.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tjgjtgjs.finance.R;

/**
 * One page of home shortcuts; page 0 holds btn_01..btn_08, page 1 btn_09..btn_16 and home_ad.
 */
public class HomePageFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater's context is the hosting Tab_HomeA, so android:onClick="onClick" calls it.
		int layout = getArguments().getInt("position") == 0 ? R.layout.home_page_1
				: R.layout.home_page_2;
		return inflater.inflate(layout, container, false);
	}
}
