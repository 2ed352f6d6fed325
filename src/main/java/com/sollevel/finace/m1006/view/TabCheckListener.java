/*
 * Turns the checked tab in the radio group into a zero-based index. When that index differs from
 * the current one, it posts message 926 so the handler scrolls the strip and selects that item.
 * The ids text1 to text21 map in order to 0 to 20, and any other id gives -1. inrank is set on
 * every change, before the index is worked out.
 */
package com.sollevel.finace.m1006.view;

import android.os.Message;
import android.widget.RadioGroup;

import com.tjgjtgjs.finance.R;

/**
 * 描述： TabCheckListener
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final M1006FA activity;

    TabCheckListener(M1006FA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int current_index = 0;
        //切换顶部指针
        activity.inrank = true;
        switch (checkedId) {
            case R.id.text1:
                current_index = 0;
                break;
            case R.id.text2:
                current_index = 1;
                break;
            case R.id.text3:
                current_index = 2;
                break;
            case R.id.text4:
                current_index = 3;
                break;
            case R.id.text5:
                current_index = 4;
                break;
            case R.id.text6:
                current_index = 5;
                break;
            case R.id.text7:
                current_index = 6;
                break;
            case R.id.text8:
                current_index = 7;
                break;
            case R.id.text9:
                current_index = 8;
                break;
            case R.id.text10:
                current_index = 9;
                break;
            case R.id.text11:
                current_index = 10;
                break;
            case R.id.text12:
                current_index = 11;
                break;
            case R.id.text13:
                current_index = 12;
                break;
            case R.id.text14:
                current_index = 13;
                break;
            case R.id.text15:
                current_index = 14;
                break;
            case R.id.text16:
                current_index = 15;
                break;
            case R.id.text17:
                current_index = 16;
                break;
            case R.id.text18:
                current_index = 17;
                break;
            case R.id.text19:
                current_index = 18;
                break;
            case R.id.text20:
                current_index = 19;
                break;
            case R.id.text21:
                current_index = 20;
                break;
            default:
                // With -1 the handler scrolls to gotoX(0) and selects item -1.
                current_index = -1;
                break;
        }
        // Rechecking the current tab posts nothing. For example, a change from text3 to text4
        // moves current_position from 2 to 3 and sends arg1 = 3.
        if (activity.current_position != current_index) {
            activity.current_position = current_index;
            Message msg = activity.handler.obtainMessage();
            msg.what = 926;
            msg.arg1 = activity.current_position;
            // arg2 carries the checked id, but the 926 case in CalendarHandler reads only arg1.
            msg.arg2 = checkedId;
            activity.handler.sendMessage(msg);
        }

    }
}
