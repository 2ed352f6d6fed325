/*
 * Static getters and setters over two SharedPreferences files. news_filter holds the three level
 * switches, beep and foreground; tlogin_config supplies the login's token and user id, which this
 * class only reads.
 */
package com.sollevel.finace.mxxxx.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** News settings (levels shown, beep, whether the news screen is in front) and the login's token/user id. */
public class NewsFilter {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("news_filter", Context.MODE_PRIVATE);
	}

	/**
	 * Levels and beep count as enabled until false is stored for them.
	 */
	public static boolean isLevelOneEnabled(Context context) {
		return prefs(context).getBoolean("level1", true);
	}

	public static boolean isLevelTwoEnabled(Context context) {
		return prefs(context).getBoolean("level2", true);
	}

	public static boolean isLevelThreeEnabled(Context context) {
		return prefs(context).getBoolean("level3", true);
	}

	public static boolean isBeepEnabled(Context context) {
		return prefs(context).getBoolean("beep", true);
	}

	public static void setBeepEnabled(Context context, boolean enabled) {
		// commit blocks until the value is written to storage.
		prefs(context).edit().putBoolean("beep", enabled).commit();
	}

	public static boolean isForeground(Context context) {
		// Stays false until setForeground stores true.
		return prefs(context).getBoolean("foreground", false);
	}

	public static void setForeground(Context context, boolean foreground) {
		prefs(context).edit().putBoolean("foreground", foreground).commit();
	}

	public static String getToken(Context context) {
		// Returns empty text, not null, when no token has been saved.
		return context.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE).getString("token", "");
	}

	public static String getUserId(Context context) {
		return context.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE).getString("user_id", "");
	}
}
