/*
 * Runs the calendar screen's UI updates, chosen by msg.what: the load task, the date picker, the
 * day grid and the tab bar post codes here instead of changing the views themselves. Each case
 * reads or writes fields of the shared host activity, so a code only works once the activity has
 * set up the views and data it uses. Case 997 moves the week strip by comparing the previously
 * selected grid day with the activity's current year, month and day.
 */
package com.sollevel.finace.m1006.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

/**
 * 描述： CalendarHandler
 */
class CalendarHandler extends Handler {
    final M1006FA activity;

    CalendarHandler(M1006FA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 926:
                // arg1 is the tab index and the scroll target is one step further, so tab 2
                // scrolls to gotoX(3) and selects item 2.
                activity.marketlist_hsv.smoothScrollTo(activity.gotoX(msg.arg1 + 1), 0);
                activity.selectItem(msg.arg1);
                break;
            case 900:
                activity.cal_no_data.setVisibility(View.VISIBLE);
                Toast.makeText(activity.getApplicationContext(), "数据加载失败，请稍候重试",
                        Toast.LENGTH_LONG).show();
                break;
            case 902:
                activity.showList();
                // An empty list shows the no-data view; a null list is left to showList alone.
                if (activity.listData != null && activity.listData.size() == 0) {
                    activity.cal_no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(activity.getApplicationContext(), "暂无公布信息",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case 901:
                activity.cal_no_data.setVisibility(View.VISIBLE);
                Toast.makeText(activity.getApplicationContext(), "暂无公布信息",
                        Toast.LENGTH_SHORT).show();
                break;
            case 899:
                activity.swipeLayout.setRefreshing(false);
                Toast.makeText(activity.getApplicationContext(), "(｡•ˇ‸ˇ•｡) 您的网络环境比较差...",
                        Toast.LENGTH_SHORT).show();
                break;
            case 884:
                activity.showDatePickerDialog();
                break;
            case 896: {
                // The second dash-separated field is read as a 1-based month, so a field of 5
                // labels the button with months[4].
                String[] split = ((String) msg.obj).split("-");
                activity.searchbtn.setText(activity.months[Integer.parseInt(split[1]) - 1]);
                break;
            }
            case 903:
                activity.doTask(activity.date);
                break;
            case 997:

                // Reads the old selection before selectPostion is moved to the cell of the
                // activity's current date.
                int year_temp = activity.dateAdapter.getYearAt(activity.selectPostion);
                int month_temp = activity.dateAdapter.getMonthAt(activity.selectPostion) - 1;
                int day_temp = Integer.parseInt(activity.dayNumbers[activity.selectPostion]);
                activity.selectPostion = activity.getSelectPostion(activity.year, activity.month, activity.day);

                // 按两个日期相差的天数翻动周视图
                Date selectDate = new Date(year_temp - 1900, month_temp, day_temp);
                // Date takes the year minus 1900 and a zero-based month, the same zero-based month
                // the activity keeps.
                Date currentDate = new Date(activity.year - 1900, activity.month, activity.day);
                int gap = M1006FA.getGapCount(selectDate, currentDate);
                // A negative gap flips back by whole weeks and a positive one flips forward. For
                // example, gap 10 with the new cell at 2 gives k = (10 + 2) / 7 = 1 forward flip.
                // A result of 0 still flips once, and a gap of 0 flips nothing.
                if (gap < 0) {
                    int j = (M1006FA.getGapCount(currentDate, selectDate) - activity.selectPostion + 6) / 7;
                    if (j == 0) {
                        activity.initFlingViewSub();
                    } else {
                        for (int i = 0; i < j; i++) {
                            activity.initFlingViewSub();
                        }
                    }
                } else if (gap > 0) {
                    int k = (gap + activity.selectPostion) / 7;
                    if (k == 0) {
                        activity.initFlingViewAdd();
                    } else {
                        for (int i = 0; i < k; i++) {
                            activity.initFlingViewAdd();
                        }
                    }
                }
                break;
            case 996: {
                String[] split1 = ((String) msg.obj).split("-");
                activity.searchbtn.setText(activity.months[Integer.parseInt(split1[1]) - 1]);
                break;
            }
            case 897:
                activity.marketlist_hsv.smoothScrollTo(activity.gotoX(10), 0);
                break;
            case 998:
                // Hands off to 997 through sendMessagewhat, then falls into default, which does
                // nothing.
                activity.sendMessagewhat(997);

            default:
                break;
        }
    }


}
