/*
 * Handles a tap on a day in the week grid: it marks the cell selected and derives year, month and
 * day from the adapter. It reloads only if that date differs from the one already loaded.
 */
package com.sollevel.finace.m1006.view;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 描述： DayClickListener
 */
class DayClickListener implements AdapterView.OnItemClickListener {
    final M1006FA activity;

    DayClickListener(M1006FA activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(M1006FA.TAG, "day:" + activity.dayNumbers[position]);
        activity.selectPostion = position;
        activity.dateAdapter.setSelectedPosition(position);
        activity.dateAdapter.notifyDataSetChanged();

        activity.year = activity.dateAdapter.getYearAt(activity.selectPostion);
        // The adapter's month is 1-based; subtracting one gives the zero-based month used by
        // makeDateString and the months array.
        activity.month = activity.dateAdapter.getMonthAt(activity.selectPostion) - 1;
        activity.day = Integer.parseInt(activity.dayNumbers[activity.selectPostion]);
        if (!activity.makeDateString(activity.year, activity.month, activity.day).equals(activity.date)) {
            activity.date = activity.makeDateString(activity.year, activity.month, activity.day);
            //加载数据
            activity.doTask(activity.date);

        }
        // Runs on every tap, including taps that reload nothing.
        activity.searchbtn.setText(activity.months[activity.month]);
    }

}
