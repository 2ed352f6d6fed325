package com.sollevel.finace.m1006.calendar;

import java.util.Calendar;

/**
 * Date rules of the week grid. Months are 1-based; weekdays are 0 = Sunday … 6 = Saturday.
 */
public class CalendarHelper {

	public boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	public int getDaysInMonth(boolean isLeapyear, int month) {
		switch (month) {
		case 2:
			return isLeapyear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/** Weekday of the month's first day, i.e. the blank cells before it in a Sunday-first row. */
	public int getFirstDayOfWeek(int year, int month) {
		return getWeekdayOf(year, month, 1);
	}

	public int getWeekdayOf(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
