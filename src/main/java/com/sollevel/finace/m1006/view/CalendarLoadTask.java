/*
 * Loads the calendar list for one date off the main thread. onPreExecute shows the refresh spinner
 * and hides the list, and doInBackground fetches into activity.listData. onPostExecute then
 * restores the list and posts 902, and the handler chooses between showing rows and the no-data
 * view.
 */
package com.sollevel.finace.m1006.view;

import android.os.AsyncTask;
import android.view.View;

/**
 * 描述： CalendarLoadTask
 */
class CalendarLoadTask extends AsyncTask<String, String, Void> {

    final M1006FA activity;

    CalendarLoadTask(M1006FA activity) {
        this.activity = activity;
    }


    protected Void fetchCalendar(String... params) {
        activity.cal_no_data.setVisibility(View.GONE);
        try {
            activity.listData = activity.util.getCalendarList("http://mhth.fx678.com/Calendar.aspx?date=" + params[0]);
        } catch (Exception e) {
            // A failed fetch posts 900 and leaves listData as it was; onPostExecute still runs
            // afterwards and posts 902.
            activity.sendMessagewhat(900);
        }
        return null;
    }


    protected void finishLoad(Void result) {
        // 隐藏加载动画
        activity.swipeLayout.setRefreshing(false);
        super.onPostExecute(result);
        activity.callistview.setVisibility(View.VISIBLE);
        activity.cal_no_data.setVisibility(View.GONE);
        activity.sendMessagewhat(902);

    }

    @Override
    protected Void doInBackground(String... strings) {
        return fetchCalendar(strings);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishLoad(aVoid);
    }

    @Override
    protected void onPreExecute() {
        activity.swipeLayout.setRefreshing(true);
        activity.callistview.setVisibility(View.GONE);
        activity.cal_no_data.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
