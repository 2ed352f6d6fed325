/*
 * Applies a date chosen in the picker to the activity. Only when it differs from the loaded date
 * does it reload the list and update the month label.
 */
package com.sollevel.finace.m1006.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 描述： DateSetListener
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final M1006FA activity;

    DateSetListener(M1006FA activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        activity.year = year;
        // monthOfYear is zero-based, the same form the activity keeps in month.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        // Sent before the date check, so the week strip moves even when the same date is picked
        // again.
        activity.sendMessagewhat(997);
        if (!activity.makeDateString(activity.year, activity.month, activity.day).equals(activity.date)) {
            activity.date = activity.makeDateString(activity.year, activity.month, activity.day);
            //加载数据
            activity.doTask(activity.date);
            //更新顶部年月数据
            activity.sendMessage(996, activity.date);
            // 翻动周视图到所选日期
            activity.sendMessagewhat(998);

        }
    }
}
