/*
 * Computes the seven dates once in the constructor, into parallel arrays of year, 1-based month
 * and day text; getView only reads them. Days outside the shown month are gray and today uses the
 * primary colour. The selected cell gets a primary background with white text, which overrides
 * both. Callers map a tap back through getYearAt and getMonthAt, and find a date's column with
 * getPositionOf.
 */
package com.sollevel.finace.m1006.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

import java.util.Calendar;

/**
 * One Sunday-first week of the month grid: row week (1-based) of year/month (1-based) covers the
 * seven days from (day 1 - weekday of day 1) + 7 * (week - 1), so week 1 starts with the last days
 * of the previous month.
 */
public class DateGridAdapter extends BaseAdapter {
	private final Context context;
	private final Resources res;
	private final int[] years = new int[7];
	private final int[] months = new int[7];
	private final String[] dayNumbers = new String[7];
	private final int month;
	/**
	 * Stays -1 when today is not in this week, so no cell matches it.
	 */
	private int todayPos = -1;
	/**
	 * A column from 0 to 6. Any other value highlights nothing.
	 */
	private int selectedPos;

	public DateGridAdapter(Context context, Resources res, int year, int month, int currentDay, int week,
			int weeksOfMonth, int selectedPos, boolean isFirstWeek) {
		this.context = context;
		this.res = res;
		this.month = month;
		this.selectedPos = selectedPos;
		Calendar now = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		// Example: if day 1 is a Wednesday, DAY_OF_WEEK is 4, so week 1 starts 3 days before it
		// and week 2 starts on day 5. Calendar.add rolls into the neighbouring month or year as
		// needed.
		cal.add(Calendar.DATE, 1 - cal.get(Calendar.DAY_OF_WEEK) + 7 * (week - 1));
		for (int i = 0; i < 7; i++) {
			years[i] = cal.get(Calendar.YEAR);
			months[i] = cal.get(Calendar.MONTH) + 1;
			dayNumbers[i] = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
			// Only the year and month come from the clock. The day is the caller's currentDay, so
			// passing another day marks that date as today.
			if (years[i] == now.get(Calendar.YEAR) && months[i] == now.get(Calendar.MONTH) + 1
					&& cal.get(Calendar.DAY_OF_MONTH) == currentDay) {
				todayPos = i;
			}
			cal.add(Calendar.DATE, 1);
		}
	}

	public String[] getDayNumbers() {
		return dayNumbers;
	}

	public void setSelectedPosition(int position) {
		selectedPos = position;
	}

	public int getYearAt(int position) {
		return years[position];
	}

	/** 1-based month of the cell. */
	public int getMonthAt(int position) {
		return months[position];
	}

	/** Column 0..6 of the date in this week, -1 when the week does not hold it. */
	public int getPositionOf(int year, int month, int day) {
		for (int i = 0; i < 7; i++) {
			// Parses the stored day text back to a number. The month must be 1-based, as
			// getMonthAt returns it.
			if (years[i] == year && months[i] == month && Integer.parseInt(dayNumbers[i]) == day) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public Object getItem(int position) {
		return dayNumbers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
		tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (40 * res.getDisplayMetrics().density)));
		tv.setGravity(Gravity.CENTER);
		tv.setText(dayNumbers[position]);
		// Compared against the constructor's month, so week 1 cells from the previous month draw
		// gray.
		int color = months[position] == month ? res.getColor(R.color.text_color_dark) : Color.GRAY;
		if (position == todayPos) {
			color = res.getColor(R.color.primary);
		}
		// Checked last, so the selection wins over both the today colour and the gray colour.
		if (position == selectedPos) {
			tv.setBackgroundColor(res.getColor(R.color.primary));
			color = Color.WHITE;
		} else {
			tv.setBackgroundColor(Color.TRANSPARENT);
		}
		tv.setTextColor(color);
		return tv;
	}
}
