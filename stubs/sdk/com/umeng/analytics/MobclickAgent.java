/* Stand-in for the Umeng analytics SDK's MobclickAgent: only the members the app calls; it sends nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
