/*
 * Drives the M1006FA calendar tab under Robolectric against a test server started before each
 * test. Each test builds the activity and reads the fields and list rows it exposes. The helpers
 * change the date the way a user would: tapping the strip or the week grid, flinging, or using the
 * date picker. Most of these steps are followed by settle, which polls until the refresh spinner
 * is off and then idles the main looper; without it the assertions would read the tab before its
 * load finished.
 */
package com.sollevel.finace.m1006.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollevel.finace.TestSupport;
import com.tjgjtgjs.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test so each activity built below has a server to load from.
		TestSupport.startServer();
	}

	/** Starts the tab (with a restored "date" when given) and waits for its load. */
	private static M1006FA start(String savedDate) throws Exception {
		// The bundle is only handed to setup when a date is given; with null the activity starts
		// with no saved state and falls back to today, as the first test checks against day(0).
		Bundle state = new Bundle();
		state.putString("date", savedDate);
		M1006FA a = (savedDate == null ? Robolectric.buildActivity(M1006FA.class).setup()
				: Robolectric.buildActivity(M1006FA.class).setup(state)).get();
		settle(a);
		return a;
	}

	private static void settle(M1006FA a) throws Exception {
		// Polls until the spinner is off, then drains queued main-thread work so the adapter and
		// views reflect the loaded data.
		TestSupport.waitFor(() -> !a.swipeLayout.isRefreshing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds a fresh row from the adapter with no recycled view, so each call gives a view bound
	 * to the data at position i.
	 */
	private static View row(M1006FA a, int i) {
		return a.callistview.getAdapter().getView(i, null, a.callistview);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the resource id a drawable was created from, so icons are compared by resource rather
	 * than by pixels.
	 */
	private static int res(android.graphics.drawable.Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Formats today shifted by offset days in the yyyy-MM-dd shape the activity keeps in its date
	 * field; an offset of -9 gives the day nine days back, across a month end if needed.
	 */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static GridView grid(M1006FA a) {
		// Takes the flipper's first child as the week grid; the cast fails if the layout puts
		// another kind of view there.
		return (GridView) ((ViewFlipper) a.findViewById(R.id.flipper1)).getChildAt(0);
	}

	/**
	 * m0 is zero-based as in DatePickerDialog.updateDate, so 5 picks the sixth month; the month
	 * button opens the picker, which is filled, confirmed, and then its reload is awaited.
	 */
	private static void pick(M1006FA a, int y, int m0, int d) throws Exception {
		a.searchbtn.performClick();
		// Idling first lets the dialog be shown, so getLatestDialog returns the picker the button
		// just opened.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(y, m0, d);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		settle(a);
	}

	private static void fling(M1006FA a, float dx) {
		// Calls the gesture callback directly with a press at x=200 and a release at 200+dx on the
		// same row, both velocities zero; in these tests a negative dx moves a week later and a
		// positive one a week earlier.
		a.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200 + dx, 50, 0), 0, 0);
	}

	// Rows with flag, country, item, stars and colours; an empty day; offline.
	@Test
	public void eventsOfTheDayAreListed() throws Exception {
		// With no saved date the tab loads today, which the server has no events for, so the list
		// is empty, the no-data view shows and a toast says so.
		M1006FA a = start(null);
		assertEquals(day(0), a.date);
		assertEquals(0, a.callistview.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.cal_no_data.getVisibility());
		assertEquals("暂无公布信息", ShadowToast.getTextOfLatestToast());

		a = start("2015-06-05");
		// The month button shows only the two-digit month of the restored date with the 月 suffix.
		assertEquals("06月", a.searchbtn.getText().toString());
		assertEquals(4, a.callistview.getAdapter().getCount());
		View nfp = row(a, 2);
		assertEquals("美国", text(nfp, R.id.calcountry));
		assertEquals("非农就业人数", text(nfp, R.id.calitem));
		assertEquals("高", text(nfp, R.id.calimportance));
		assertEquals("22.1万", text(nfp, R.id.callastvalue));
		assertEquals("22.6万", text(nfp, R.id.calprediction));
		assertEquals("28.0万", text(nfp, R.id.calactual));
		assertEquals("20:30", text(nfp, R.id.time));
		Context ctx = RuntimeEnvironment.getApplication();
		assertEquals(ctx.getColor(R.color.cal_list_red), ((TextView) nfp.findViewById(R.id.calactual)).getCurrentTextColor());
		assertEquals(R.drawable.calimportance5, res(nfp.findViewById(R.id.img_importance).getBackground()));
		assertEquals(R.drawable.flag_us, res(((ImageView) nfp.findViewById(R.id.img_country)).getDrawable()));
		Button btn = (Button) nfp.findViewById(R.id.add_calendar_remind);
		assertEquals("已公布", btn.getText().toString());
		// An event whose actual value is out reads 已公布 and no longer takes clicks, unlike the
		// pending event in pendingEventGetsReminder.
		assertFalse(btn.isClickable());
		View ip = row(a, 1);
		// Row 1 has no forecast and shows the -- placeholder; its actual is drawn green and it
		// gets the lowest importance drawable.
		assertEquals("--", text(ip, R.id.calprediction));
		assertEquals(ctx.getColor(R.color.cal_list_green), ((TextView) ip.findViewById(R.id.calactual)).getCurrentTextColor());
		assertEquals(R.drawable.calimportance1, res(ip.findViewById(R.id.img_importance).getBackground()));
		// Row 3's flag view is hidden rather than given a default image.
		assertEquals(View.GONE, row(a, 3).findViewById(R.id.img_country).getVisibility());

		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the next activity see itself offline; it is only
		// idled, not settled, and must end with the network toast and no data.
		shadowOf(cm).setActiveNetworkInfo(null);
		a = Robolectric.buildActivity(M1006FA.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("(｡•ˇ‸ˇ•｡) 您的网络环境比较差...", ShadowToast.getTextOfLatestToast());
		assertNull(a.mData);
	}

	// Strip, grid tap, flings and the picker load their date and set the month label;
	// pull to refresh reloads.
	@Test
	public void datesLoadTheirEvents() throws Exception {
		M1006FA a = start(null);
		// The first strip item jumps nine days back, and the month label follows that day's month,
		// which can differ from today's.
		a.findViewById(R.id.text1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		settle(a);
		assertEquals(day(-9), a.date);
		assertEquals(day(-9).substring(5, 7) + "月", a.searchbtn.getText().toString());

		// col is today's zero-based weekday column, with Sunday as 0; tap is the next column, or
		// column 5 when today is Saturday, so the tapped day never equals today; on a Wednesday
		// col is 3, tap is 4 and the expected date is day(1).
		int col = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		int tap = col == 6 ? 5 : col + 1;
		grid(a).performItemClick(null, tap, 0);
		settle(a);
		assertEquals(day(tap - col), a.date);
		assertEquals(day(tap - col).substring(5, 7) + "月", a.searchbtn.getText().toString());

		// The offsets add up to +7, then -7 and -7, ending one week before the tapped date.
		fling(a, -200);
		settle(a);
		assertEquals(day(tap - col + 7), a.date);
		// Both rightward flings are sent before settling, so the second must step from the week
		// the first moved to, even before its load has finished.
		fling(a, 200);
		fling(a, 200);
		settle(a);
		assertEquals(day(tap - col - 7), a.date);
		assertEquals(day(tap - col - 7).substring(5, 7) + "月", a.searchbtn.getText().toString());

		// Month index 5 with day 5 is the day that has four stored events, so the pick both sets
		// the date and reloads the list.
		pick(a, 2015, 5, 5);
		assertEquals("2015-06-05", a.date);
		assertEquals("06月", a.searchbtn.getText().toString());
		assertEquals(4, a.mData.size());

		// Clearing mData first shows that onRefresh fetches the list again instead of keeping the
		// old one.
		a.mData = null;
		a.onRefresh();
		settle(a);
		assertEquals(4, a.mData.size());
	}

	// A pending event's button inserts a calendar event and then reads "已加提醒".
	@Test
	public void pendingEventGetsReminder() throws Exception {
		// A day far ahead whose events have no actual value yet, so the reminder button is still
		// active.
		M1006FA a = start("2099-06-05");
		View nfp = row(a, 1);
		assertEquals("--", text(nfp, R.id.calactual));
		Button btn = (Button) nfp.findViewById(R.id.add_calendar_remind);
		assertEquals("    点击提醒", btn.getText().toString());
		// Label and clickability change at once on click; the chooser wraps an insert intent whose
		// begin time is compared as raw epoch milliseconds and whose title joins country and item
		// with a space.
		btn.performClick();
		assertEquals("    已加提醒", btn.getText().toString());
		assertFalse(btn.isClickable());
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent insert = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
		assertEquals(4084345800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals("美国 非农就业人数", insert.getStringExtra(CalendarContract.Events.TITLE));
	}

	// The picker lands the week grid on the picked date across month and year ends (day gap of
	// CalendarHandler's dates), stepping back out of a month's first week does not skip the
	// previous month's last row when that month ends on a Saturday, and February's last weekday
	// follows its own year.
	@Test
	public void pickerAndFlingsKeepTheWeekGridOnTheDate() throws Exception {
		M1006FA a = start(null);
		for (int[] d : new int[][] {{2015, 2, 28}, {2015, 3, 12}, {2015, 2, 7}}) {
			pick(a, d[0], d[1], d[2]);
			// d[1] + 1 turns the picker's zero-based month into the one-based month the adapter
			// reports at selectPostion.
			int pos = a.selectPostion;
			assertEquals(d[0], a.dateAdapter.getYearAt(pos));
			assertEquals(d[1] + 1, a.dateAdapter.getMonthAt(pos));
			assertEquals(String.valueOf(d[2]), a.dateAdapter.getDayNumbers()[pos]);
		}
		// a.date is checked right after each fling without settle, so these lines rely on onFling
		// setting date before any load finishes; each fling must land exactly seven days before
		// the previous date.
		fling(a, 200);
		assertEquals("2015-02-28", a.date);
		fling(a, 200);
		assertEquals("2015-02-21", a.date);
		// February 2020 ends on a Saturday whatever today's year is.
		assertEquals(6, a.getLastDayOfWeek(2020, 2));
	}
}
