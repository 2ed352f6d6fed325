/*
 * Shows a week-strip calendar and a list of economic events for a selected day. A ViewFlipper
 * holds one seven-column GridView per week; horizontal flings build a grid for the next or
 * previous week, recompute month and row through getCurrent, and reload events when the selected
 * day changes. A separate strip of 20 day buttons covers the days around today. Loading runs in
 * CalendarLoadTask through doTask, and UI steps are posted as numbered messages to a
 * CalendarHandler made in the constructor. The string date is the shared key: selection and flings
 * compare against it before reloading, and it is saved across recreation and passed to the loads
 * started here.
 */
package com.sollevel.finace.m1006.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.tjgjtgjs.finance.R;
import com.sollevel.finace.data.EconomicEvent;
import com.sollevel.finace.m1006.model.FlagMap;
import com.sollevel.finace.m1006.calendar.CalendarHelper;
import com.sollevel.finace.m1006.calendar.DateGridAdapter;
import com.sollevel.finace.util.DensityUtil;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.NetworkUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M1006FA extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener, GestureDetector.OnGestureListener {

    /**
     * Created in the constructor, before onCreate, so listeners and sendMessage can post to it
     * from the first call.
     */
    final Handler handler;
    static String TAG = "ZzL";
    /**
     * Seven weekday labels; ChineseDayOfWeek indexes them by Calendar.DAY_OF_WEEK minus one, so
     * index 0 pairs with Calendar.SUNDAY.
     */
    private String[] days =
            {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d"};

    /**
     * Events for the current date; showList turns them into mData rows and treats null as no data.
     */
    List<EconomicEvent> listData;
    ListView callistview;
    SwipeRefreshLayout swipeLayout;

    /**
     * One map per event keyed Country, Item, Importance, LastValue, Prediction, Actual, Time and
     * unixtime; showList replaces the list rather than clearing it.
     */
    List<Map<String, Object>> mData;

    LayoutInflater mInflater;

    int current_position = -1;
    /**
     * Column of the selected day inside the displayed week, 0 to 6; flings leave it unchanged, so
     * the same weekday stays selected in the new week.
     */
    int selectPostion = 0;
    /**
     * Date of the selected day; month is 0-based as in Calendar.MONTH, unlike currentMonth.
     */
    int month, year, day;

    LinearLayout.LayoutParams params;

    private static int jumpMonth = 0;
    private static int jumpYear = 0;
    /**
     * Static, so shared by all instances; onPause resets jumpWeek to 0.
     */
    private static int jumpWeek = 0;

    ImageView cal_no_data;
    FlagMap flagMap;

    private RadioGroup marklist_rg, actual_rg;
    HorizontalScrollView marketlist_hsv;
    /**
     * Twenty button ids, one per entry of calendars; initDate labels them in the same order.
     */
    private int[] marketlist_rbs = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6,
            R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12, R.id.text13, R.id.text14, R.id.text15,
            R.id.text16, R.id.text17, R.id.text18, R.id.text19, R.id.text20};
    /**
     * Raw pixel width, set by init_screenpara and used by gotoX.
     */
    private float screenWidth;
    Button searchbtn;
    private Button openAD;

    private String ad_title;
    private SharedPreferences sharedPreferences;
    private String open_url;

    /**
     * Twenty days from nine days before today to ten days after, so index 9 is today.
     */
    private ArrayList<Calendar> calendars = new ArrayList<Calendar>();
    /**
     * When false, selectItem keeps the current year, month and day instead of taking them from
     * calendars.
     */
    boolean inrank = true;
    private Calendar today;
    /**
     * Selected date as yyyy-MM-dd from makeDateString; selectItem and onFling load only when a
     * newly built value differs from it.
     */
    String date = "";
    DateGridAdapter dateAdapter;
    FinanceUtil util = new FinanceUtil();
    int nextBlack = Color.argb(255, 116, 116, 116);
    private boolean isStart;

    /**
     * Labels indexed by the 0-based month.
     */
    String[] months = {"01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月",
            "09月", "10月", "11月", "12月"};
    private GridView gridView = null;
    /**
     * Today's date with a 1-based month, fixed at construction.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private int week_c = 0;
    private int week_num = 0;
    private String currentDate = "";
    private int daysOfMonth = 0;
    private int dayOfWeek = 0;
    private int weeksOfMonth = 0;
    private CalendarHelper calendarHelper = null;
    private boolean isLeapyear = false;
    /**
     * Day-of-month labels for the displayed week, one per grid column.
     */
    String[] dayNumbers = new String[7];
    /**
     * Week shown in the grid: currentMonth is 1-based, currentWeek is the row within that month
     * and currentNum the month's row count.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentNum;
    private int currentWeek;

    public M1006FA() {
        handler = new CalendarHandler(this);

        Date date = new Date();
        // The pattern yyyy-M-d has no zero padding, so the three split parts parse straight to
        // year, 1-based month and day.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-M-d");
        currentDate = simple.format(date);

        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
        currentYear = year_c;
        currentMonth = month_c;
        currentDay = day_c;

        calendarHelper = new CalendarHelper();
        // Must precede getWeeksOfMonth(), which reads the dayOfWeek and daysOfMonth this sets.
        getCalendar(year_c, month_c);
        week_num = getWeeksOfMonth();                //	第一个月的周数

        currentNum = week_num;

        // Finds today's row in the month grid. The first row holds 7 - dayOfWeek days; e.g. with
        // dayOfWeek 3 it holds days 1 to 4, so day 11 leaves 7 and lands on row 2, while day 12
        // leaves 8 and lands on row 3.
        if (dayOfWeek == 7) {
            week_c = (day_c / 7) + 1;
        } else if (day_c <= 7 - dayOfWeek) {
            week_c = 1;
        } else {
            if ((day_c - (7 - dayOfWeek)) % 7 == 0) {
                week_c = ((day_c - (7 - dayOfWeek)) / 7) + 1;
            } else {
                week_c = ((day_c - (7 - dayOfWeek)) / 7) + 2;
            }
        }
        currentWeek = week_c;
        // May move today's row into week 1 of the next month; see getCurrent.
        getCurrent();
    }

    /**
     * w is a Calendar.DAY_OF_WEEK value, 1 to 7; any other value indexes outside the array.
     */
    private String ChineseDayOfWeek(int w) {
        return days[w - 1];
    }

    /**
     * Builds a fresh GridView and stores it in gridView; each caller then sets an adapter and
     * inserts it into flipper1. Touches go to GestureTouchListener so swipes over the grid can
     * flip weeks, and taps go to DayClickListener.
     */
    private void addGridView() {
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView = new GridView(this);
        // One column per weekday.
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));   //去除GridView自身的点击背景
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setOnTouchListener(new GestureTouchListener(this));
        gridView.setOnItemClickListener(new DayClickListener(this));
        gridView.setLayoutParams(params);
    }

    /**
     * 计算两个日期之间相差的天数
     */
    public static int daysBetween(Date date, Date date1) throws ParseException {
        // Formatting then parsing drops the time of day, so both values become local midnights.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleFormat.parse(simpleFormat.format(date));
        date1 = simpleFormat.parse(simpleFormat.format(date1));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date1);
        long time2 = cal.getTimeInMillis();
        // Integer division truncates toward zero, and the result is negative when date1 is before
        // date; Integer.parseInt throws NumberFormatException if the count exceeds int range.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    @SuppressLint("NewApi")
    final void doTask(String classDate) {
        // A new task per call, since an AsyncTask instance can execute only once.
        @SuppressWarnings("unchecked")
        CalendarLoadTask asyncTask = new CalendarLoadTask(M1006FA.this);
        if (NetworkUtil.isNetworkAvailable(M1006FA.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // On Honeycomb and later the thread-pool executor lets loads run in parallel
                // instead of queuing on the default serial executor.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{classDate, null, null});
            } else {
                asyncTask.execute(new String[]{classDate, null, null});
            }
        } else {
            // Without network no task runs; the handler gets message 899 instead.
            sendMessagewhat(899);

        }
    }


    /**
     * Whole days from startDate to endDate after zeroing both clock times; negative when endDate
     * is earlier.
     */
    @SuppressWarnings("deprecation")
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Scroll offset that centers the i-th 50dp button (1-based) on screen, floored at 0. E.g. with
     * 100px buttons on a 1080px screen, i = 10 gives 1000 - 50 - 540 = 410, while i = 3 gives a
     * negative value and so 0.
     */
    final int gotoX(int i) {
        float width = DensityUtil.dp2px(this, 50.0F);
        float x = i * width - width / 2 - screenWidth / 2;
        if (x > 0) {
            return (int) x;
        } else
            return 0;
    }

    private void initListView() {
        // showList later casts this adapter back to EventListAdapter and calls
        // notifyDataSetChanged on it.
        EventListAdapter adapter = new EventListAdapter(this);
        callistview.setAdapter(adapter);
    }

    private void init_marketlist() {
        marketlist_hsv = (HorizontalScrollView) findViewById(R.id.marklist_hsv);
        marklist_rg = (RadioGroup) findViewById(R.id.marklist_rg);
        // Checks in the day-button strip go to TabCheckListener.
        marklist_rg.setOnCheckedChangeListener(new TabCheckListener(this));


    }

    private void init_screenpara() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * m is 0-based, as in Calendar.MONTH, and is written as m + 1 padded to two digits; d is
     * padded too. E.g. (y, 0, 5) gives y-01-05 and (y, 9, 12) gives y-10-12.
     */
    final String makeDateString(int y, int m, int d) {
        String res = "";
        if (m < 9) {
            res = y + "-" + "0" + (m + 1);
        } else
            res = y + "-" + (m + 1);
        if (d < 10) {
            res += "-" + "0" + d;
        } else
            res += "-" + d;
        return res;
    }

    final void onClick_add2calendar(int position) {
        Calendar beginTime = Calendar.getInstance();
        // unixtime is in seconds, hence the factor of 1000; mData must hold a numeric value at
        // position, as this parse sits outside the try block.
        long unix = Long.parseLong(mData.get(position).get("unixtime").toString());
        beginTime.setTimeInMillis(unix * 1000);
        try {
            // Asks a calendar app, through a chooser, to insert an event prefilled with the begin
            // time, a Country Item title and busy availability; the user confirms it there.
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra("hasAlarm",1)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                    .putExtra(Events.TITLE, mData.get(position).get("Country").toString() + " " + mData.get(position).get("Item").toString())
                    .putExtra(Events.DESCRIPTION, "示例资讯-财经日历")
                    .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);
            startActivity(Intent.createChooser(intent,
                    "设置日历事件提醒"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无日历工具可以设置事件提醒",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * position indexes calendars, so it must be below 20; negative positions are ignored.
     */
    final void selectItem(int position) {
        if (position >= 0) {
            Calendar calendar = calendars.get(position);
            if (inrank) {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
            // Reloads and posts message 896 with the new date only when the date changed, so
            // reselecting the same day does nothing.
            if (!makeDateString(year, month, day).equals(date)) {
                date = makeDateString(year, month, day);
                doTask(date);
                sendMessage(896, date);
            }
        }

    }

    final void sendMessage(int what, String obj) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    final void sendMessagewhat(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * Opens a picker preset to today; DateSetListener handles the chosen date.
     */
    final void showDatePickerDialog() {
        Calendar cal1 = Calendar.getInstance();       //获取日期对象
        int year = cal1.get(Calendar.YEAR);
        int month = cal1.get(Calendar.MONTH);   //获取到的月份是从0开始计数
        int day = cal1.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, new DateSetListener(this), year, month, day).show();
    }

    /**
     * The constructor passes a 1-based month. Sets isLeapyear, daysOfMonth and dayOfWeek for
     * getWeeksOfMonth().
     */
    public void getCalendar(int year, int month) {
        isLeapyear = calendarHelper.isLeapYear(year);                      //是否为闰年
        daysOfMonth = calendarHelper.getDaysInMonth(isLeapyear, month); //某月的总天数
        dayOfWeek = calendarHelper.getFirstDayOfWeek(year, month);      //某月第一天为星期几
    }

    /**
     * Keeps currentYear, currentMonth and currentWeek consistent after a step of one week. Past
     * the last row it moves to week 1 of the next month; on the last row it does the same unless
     * the month's last day has weekday 6; below 1 it moves to the previous month's last row, or
     * the row before it when that month's last day is not weekday 6, matching the forward rule.
     * Months wrap 12 to 1 and 1 to 12, changing the year.
     */
    public void getCurrent() {
        if (currentWeek > currentNum) {
            if ((currentMonth + 1) <= 12) {
                currentMonth = currentMonth + 1;
            } else {
                currentMonth = 1;
                currentYear = currentYear + 1;
            }
            currentWeek = 1;
            currentNum = getWeeksOfMonth(currentYear, currentMonth);
        } else if (currentWeek == currentNum) {   //如果是最后一个周
            if (getLastDayOfWeek(currentYear, currentMonth) != 6) { //最后一天不是星期六
                if ((currentMonth + 1) <= 12) {
                    currentMonth = currentMonth + 1;
                } else {
                    currentMonth = 1;
                    currentYear = currentYear + 1;
                }
                currentWeek = 1;
                currentNum = getWeeksOfMonth(currentYear, currentMonth);
            }
        } else if (currentWeek < 1) {
            if ((currentMonth - 1) >= 1) {
                currentMonth = currentMonth - 1;
            } else {
                currentMonth = 12;
                currentYear = currentYear - 1;
            }
            currentNum = getWeeksOfMonth(currentYear, currentMonth);
            currentWeek = getLastDayOfWeek(currentYear, currentMonth) == 6 ? currentNum : currentNum - 1;
        }
    }

    /**
     * Weekday, as CalendarHelper numbers it, of the month's last day.
     */
    public int getLastDayOfWeek(int year, int month) {
        return calendarHelper.getWeekdayOf(year, month, calendarHelper.getDaysInMonth(calendarHelper.isLeapYear(year), month));
    }

    /**
     * m is 0-based as Calendar.set expects. Returns Calendar.DAY_OF_WEEK minus one, 0 for Sunday
     * up to 6 for Saturday; the local selectPostion shadows the field, which stays unchanged.
     */
    public int getSelectPostion(int y, int m, int d) {

        Calendar cal = Calendar.getInstance();
        cal.set(y, m, d);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int selectPostion = 0;
        if (w == 7) {
            w = 0;
        }
        selectPostion = w;    //计算选中的日期位置
        return selectPostion;
    }

    /**
     * 获取本月的周数
     */
    public int getWeeksOfMonth() {
        // A dayOfWeek of 7 counts as no leading blank cells. Rows are the ceiling of (blanks +
        // days) / 7: e.g. 3 blanks and 30 days give 33, so 4 full rows plus one, 5.
        int preDays = 0;
        if (dayOfWeek != 7) {                               //计算第一行空格数
            preDays = dayOfWeek;
        }
        int weekMonth;
        if ((preDays + daysOfMonth) % 7 == 0) {
            weekMonth = (preDays + daysOfMonth) / 7;
        } else {
            weekMonth = (preDays + daysOfMonth) / 7 + 1;
        }
        // Cached in the weeksOfMonth field as well as returned; the two-argument overload
        // overwrites the same field.
        weeksOfMonth = weekMonth;
        return weeksOfMonth;
    }

    /**
     * 获取年月获取月的总周数
     */
    public int getWeeksOfMonth(int y, int m) {

        // Same row count as getWeeksOfMonth() for any year and month, without touching dayOfWeek
        // or daysOfMonth; e.g. a first weekday of 7 and 28 days gives 28 / 7 = 4 rows.
        int w = getWhichDayOfWeek(y, m);

        int d = calendarHelper.getDaysInMonth(calendarHelper.isLeapYear(y), m);

        int preDays = 0;
        if (w != 7) {                               //计算第一行空格数
            preDays = w;
        }
        int weekMonth;
        if ((preDays + d) % 7 == 0) {
            weekMonth = (preDays + d) / 7;
        } else {
            weekMonth = (preDays + d) / 7 + 1;
        }
        weeksOfMonth = weekMonth;
        return weeksOfMonth;
    }

    /**
     * 取得年月中的开始星期
     */
    public int getWhichDayOfWeek(int year, int month) {
        return calendarHelper.getFirstDayOfWeek(year, month);
    }

    /**
     * Selects today, fills calendars and labels the 20 day buttons, then posts 896 at once and 897
     * after 200 ms. Must run once: calendars is appended to, and the labels read only its first 20
     * entries.
     */
    public void initDate() {
        today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
        date = makeDateString(year, month, day);
        for (int i = 0; i < 20; i++) {
            Calendar temp = Calendar.getInstance();
            // i - 9 spans -9 to +10 days from today.
            temp.add(Calendar.DATE, i - 9);
            calendars.add(temp);
        }
        for (int i = 0; i < 20; i++) {
            RadioButton rb = (RadioButton) findViewById(marketlist_rbs[i]);
            rb.setText(calendars.get(i).get(Calendar.DAY_OF_MONTH) + "\n" + ChineseDayOfWeek(calendars.get(i).get(Calendar.DAY_OF_WEEK)));
        }
        sendMessage(896, date);
        handler.sendEmptyMessageDelayed(897, 200);
    }

    /**
     * Shows the next week without reloading events: steps currentWeek, normalizes it, builds the
     * grid and swaps it in.
     */
    public void initFlingViewAdd() {
        addGridView();       // 添加一个gridView
        currentWeek += 1;
        getCurrent();
        dateAdapter = new DateGridAdapter(this, this.getResources(), currentYear,
                currentMonth, currentDay, currentWeek, currentNum, selectPostion, currentWeek == 1);
        dayNumbers = dateAdapter.getDayNumbers();
        gridView.setAdapter(dateAdapter);
        // Insert at 1, flip to it, then drop index 0, so the flipper keeps a single grid.
        flipper1.addView(gridView, 1);
        dateAdapter.setSelectedPosition(selectPostion);

        flipper1.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        flipper1.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        flipper1.showNext();
        flipper1.removeViewAt(0);
    }

    /**
     * Mirror of initFlingViewAdd for the previous week, with the right-side animations.
     */
    public void initFlingViewSub() {
        addGridView();
        currentWeek -= 1;
        getCurrent();
        dateAdapter = new DateGridAdapter(this, this.getResources(), currentYear,
                currentMonth, currentDay, currentWeek, currentNum, selectPostion, currentWeek == 1);
        dayNumbers = dateAdapter.getDayNumbers();
        gridView.setAdapter(dateAdapter);
        flipper1.addView(gridView, 1);
        dateAdapter.setSelectedPosition(selectPostion);

        flipper1.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        flipper1.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        flipper1.showPrevious();
        flipper1.removeViewAt(0);
    }

    /**
     * Must run after setContentView. Builds the first grid for the week computed in the
     * constructor and places it at index 0 of flipper1.
     */
    public void initOnCreate() {
        // This activity is the gesture listener, so onFling receives flings passed in through
        // onTouchEvent.
        gestureDetector = new GestureDetector(this);
        flipper1 = (ViewFlipper) findViewById(R.id.flipper1);

        dateAdapter = new DateGridAdapter(this, this.getResources(), currentYear,
                currentMonth, currentDay, currentWeek, currentNum, selectPostion, currentWeek == 1);
        addGridView();    // 添加一个gridView
        dayNumbers = dateAdapter.getDayNumbers();
        gridView.setAdapter(dateAdapter);

        int w = calendarHelper.getWeekdayOf(year_c, month_c, day_c);
        if (w == 7) {
            selectPostion = 0;
        } else {
            selectPostion = w;
        }

        // Column of today in the first grid, as the adapter reports it; later flings keep this
        // column.
        selectPostion = dateAdapter.getPositionOf(year_c, month_c, day_c);
        gridView.setSelection(selectPostion);
        flipper1.addView(gridView, 0);
    }

    @Override
    public void onBackPressed() {
        // Hands Back to the parent activity; getParent() returns null when this activity is not
        // embedded, so it must run inside one.
        this.getParent().onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openAD:
                break;
        }
    }

    /**
     * Order matters: views and the first grid come before initDate, the list adapter is set before
     * any load, and a saved date overrides today's before the final doTask loads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_calendar);
        init_screenpara();
        init_marketlist();
        callistview = (ListView) findViewById(R.id.callistview);
        searchbtn = (Button) findViewById(R.id.searchbtn);
        mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cal_no_data = (ImageView) findViewById(R.id.cal_no_data);
        flagMap = new FlagMap();

        searchbtn.setOnClickListener(new SearchClickListener(this));
        initOnCreate();
        initDate();
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.primary),
                getResources().getColor(R.color.primary),
                getResources().getColor(R.color.primary),
                getResources().getColor(R.color.primary));
        openAD = (Button) findViewById(R.id.openAD);
        sharedPreferences = getSharedPreferences("com.fx678.finance.ad", MODE_PRIVATE);

        openAD.setVisibility(View.GONE);
        ad_title = "";
        actual_rg = (RadioGroup) findViewById(R.id.login_type_rg);

        actual_rg.setOnCheckedChangeListener(new CheckedChangeListener(this));
        initListView();

        // After recreation the saved date replaces today's, and message 896 goes out again with
        // it.
        if (savedInstanceState != null) {
            date = savedInstanceState.getString("date");
            sendMessage(896, date);
        }
        doTask(date);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    GestureDetector gestureDetector = null;
    private ViewFlipper flipper1 = null;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A horizontal drag of over 80 pixels to the left shows the next week, to the right the
        // previous; anything shorter returns false.
        if (e1.getX() - e2.getX() > 80.0F) {
            addGridView();
            currentWeek += 1;
            getCurrent();
            dateAdapter = new DateGridAdapter(this, this.getResources(), currentYear,
                    currentMonth, currentDay, currentWeek, currentNum, selectPostion, currentWeek == 1);
            dayNumbers = dateAdapter.getDayNumbers();
            gridView.setAdapter(dateAdapter);
            // Reads the date in the selected column of the new week; getMonthAt is 1-based, so 1
            // is subtracted to match makeDateString and months.
            year = dateAdapter.getYearAt(selectPostion);
            month = dateAdapter.getMonthAt(selectPostion) - 1;
            day = Integer.parseInt(dayNumbers[selectPostion]);
            // Events reload only when that date differs from date.
            if (!makeDateString(year, month, day).equals(date)) {
                date = makeDateString(year, month, day);
                doTask(date);
            }
            // Month label of the selected day shown on the search button.
            searchbtn.setText(months[month]);
            // 添加一个gridView
            flipper1.addView(gridView, 1);
            dateAdapter.setSelectedPosition(selectPostion);

            flipper1.setInAnimation(AnimationUtils.loadAnimation(M1006FA.this,
                    R.anim.push_left_in));
            flipper1.setOutAnimation(AnimationUtils.loadAnimation(M1006FA.this,
                    R.anim.push_left_out));
            flipper1.showNext();
            // 移去第一个view
            flipper1.removeViewAt(0);
            // Returning true marks the fling as consumed.
            return true;
        } else if (e1.getX() - e2.getX() < -80.0F) {
            // Mirror of the branch above for the previous week.
            addGridView();
            currentWeek -= 1;
            getCurrent();
            dateAdapter = new DateGridAdapter(this, this.getResources(), currentYear,
                    currentMonth, currentDay, currentWeek, currentNum, selectPostion, currentWeek == 1);
            dayNumbers = dateAdapter.getDayNumbers();
            gridView.setAdapter(dateAdapter);
            year = dateAdapter.getYearAt(selectPostion);
            month = dateAdapter.getMonthAt(selectPostion) - 1;
            day = Integer.parseInt(dayNumbers[selectPostion]);
            if (!makeDateString(year, month, day).equals(date)) {
                date = makeDateString(year, month, day);
                doTask(date);
            }
            searchbtn.setText(months[month]);
            flipper1.addView(gridView, 1);
            dateAdapter.setSelectedPosition(selectPostion);

            flipper1.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            flipper1.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            flipper1.showPrevious();
            flipper1.removeViewAt(0);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }


    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        // Resets the static week offset whenever the screen pauses.
        jumpWeek = 0;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current date.
        doTask(date);

    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putString("date", date);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes touches outside the grid to the detector; the grid uses its own
        // GestureTouchListener.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 显示当前日期下的列表数据
     */
    public void showList() {
        // null means no data: message 901 is posted and mData keeps its previous rows.
        if (listData != null) {
            mData = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < listData.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                EconomicEvent event = listData.get(i);
                map.put("Country", event.getCountry());
                map.put("Item", event.getItem());
                map.put("Importance", event.getImportance());
                map.put("LastValue", event.getLastValue());
                map.put("Prediction", event.getPrediction());
                map.put("Actual", event.getActual());
                map.put("Time", event.getTime());
                map.put("unixtime", event.getUnixTime());
                mData.add(map);
            }
        } else {
            sendMessagewhat(901);
        }
        // The adapter must be the EventListAdapter set in initListView; it is told to redraw in
        // both cases.
        EventListAdapter adapter = (EventListAdapter) callistview.getAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects at least two children in flipper1: the first is dropped before gridView goes in at
     * index 1, and after the flip index 0 is dropped again.
     */
    public void updateView() {
        flipper1.removeViewAt(0);
        flipper1.addView(gridView, 1);
        dateAdapter.setSelectedPosition(selectPostion);

        flipper1.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_in));
        flipper1.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_out));
        flipper1.showNext();
        // 移去第一个view
        flipper1.removeViewAt(0);
    }

}
