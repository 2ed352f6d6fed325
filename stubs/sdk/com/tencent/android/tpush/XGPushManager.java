/*
 * Stand-in for the Tencent XG push SDK's XGPushManager: no push server is reached. It keeps the
 * registration state and the notification builders it is given. A push click is simulated by
 * starting an activity with the String extra CUSTOM_CONTENT; onActivityStarted hands it back once.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class XGPushManager {

	/** Extra that carries a push's custom content into the activity the push opens. */
	public static final String CUSTOM_CONTENT = "xg_custom_content";

	public static boolean registered;
	public static final Map<Integer, XGBasicPushNotificationBuilder> builders = new HashMap<Integer, XGBasicPushNotificationBuilder>();

	public static void registerPush(Context context) {
		registered = true;
	}

	public static void registerPush(Context context, XGIOperateCallback callback) {
		registered = true;
		callback.onSuccess(null, 0);
	}

	public static void unregisterPush(Context context) {
		registered = false;
	}

	public static void setPushNotificationBuilder(Context context, int id, XGBasicPushNotificationBuilder builder) {
		builders.put(id, builder);
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		String content = intent == null ? null : intent.getStringExtra(CUSTOM_CONTENT);
		if (content == null) {
			return null;
		}
		intent.removeExtra(CUSTOM_CONTENT);
		return new XGPushClickedResult(content);
	}
}
