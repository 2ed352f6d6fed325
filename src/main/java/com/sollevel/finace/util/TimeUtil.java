package com.sollevel.finace.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

	/** Request timestamp: Unix seconds as decimal text. */
	public static String getTime(Context context) {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The timestamp as it enters a signed key: yyyyMMddHHmmss in GMT+8. */
	public static String timeForKey(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(new Date(Long.parseLong(time) * 1000));
	}
}
