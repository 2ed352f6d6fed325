/*
 * Handles a tap on a row's reminder button by locking and relabelling the button, then asking the
 * activity to add the event at the captured position to the calendar.
 */
package com.sollevel.finace.m1006.view;

import android.view.View;
import android.widget.Button;

import com.tjgjtgjs.finance.R;

/**
 * 描述： RemindClickListener
 */
class RemindClickListener implements View.OnClickListener {
    final EventListAdapter adapter;
    final Button button;
    final int position;

    RemindClickListener(EventListAdapter adapter, Button button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Disabling first means later taps on this button do not add the event again.
        button.setClickable(false);
        button.setTextColor(adapter.activity.getResources().getColor(R.color.cal_list_blue));
        button.setText("    已加提醒");
        adapter.activity.onClick_add2calendar(position);
    }
}
