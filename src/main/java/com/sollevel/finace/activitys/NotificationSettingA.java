/*
 * Notification settings screen, plus static helpers that read and write four push options in the
 * "notification_setting" preferences file. onCreate copies the stored values onto four switches
 * before attaching their listeners. It then registers with the XG push service and, depending on
 * the stored notify flag, either registers again or unregisters. The class can also open a pushed
 * news article in NewsDetailViewFA and switch MainA to its price tab for a given market code.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tjgjtgjs.finance.R;

import java.util.ArrayList;

/**
 * 
 * description: 推送设置
 * 
 */

public class NotificationSettingA extends Activity {
	private SwitchCompat notifySwitch;
	SwitchCompat shakeSwitch,soundSwitch;
	private SwitchCompat noDisturbSwitch;
	Vibrator vibrator;
	public static boolean pushEnabled = false;
	String pendingTitle;
	String pendingContent;

	/**
	 * commit writes synchronously, so the next isNotifyEnabled call reads the new value.
	 */
	public static void setNotifyEnabled(Context context, boolean enabled) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("notifysetting", enabled);
		editor.commit();
	}

	/**
	 * Defaults to true, so notifications count as on until the user turns them off. MainA checks
	 * this flag before registering for push.
	 */
	public static boolean isNotifyEnabled(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("notification_setting",Context.MODE_PRIVATE);
		return prefs.getBoolean("notifysetting", true);
	}

	public static void setShakeEnabled(Context context, boolean enabled) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("notifyshake", enabled);
		editor.commit();
	}

	/**
	 * Defaults to true when the option has never been set.
	 */
	public static boolean isShakeEnabled(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		return prefs.getBoolean("notifyshake", true);
	}
	
	public static void setSoundEnabled(Context context, boolean enabled) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("notifysounds", enabled);
		editor.commit();
	}

	/**
	 * Defaults to true when the option has never been set.
	 */
	public static boolean isSoundEnabled(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		return prefs.getBoolean("notifysounds", true);
	}
	
	public static void setNoDisturbEnabled(Context context, boolean enabled) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("notifynodisturbing", enabled);
		editor.commit();
	}

	/**
	 * Unlike the other three options, this one defaults to false, so do-not-disturb stays off
	 * until the user chooses it.
	 */
	public static boolean isNoDisturbEnabled(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("notification_setting", Context.MODE_PRIVATE);
		return prefs.getBoolean("notifynodisturbing", false);
	}

	/**
	 * Builds single-item parallel lists, so index 0 in each describes the same article and
	 * "position" "0" selects it. overridePendingTransition(0, 0) must follow startActivity to
	 * suppress the transition.
	 */
	public void showNewsNotification(String id, String title_str,String time_str, String imageurl) {
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(id);
		ArrayList<String> titles = new ArrayList<String>();
		titles.add(title_str);
		ArrayList<String> times = new ArrayList<String>();
		times.add(time_str);
		ArrayList<String> images = new ArrayList<String>();
		images.add(imageurl);
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("NEWS_REMOTE_PUSH");
		Intent intent = new Intent(this, NewsDetailViewFA.class);
		intent.putStringArrayListExtra("link", ids);
		intent.putStringArrayListExtra("newsData_titles", titles);
		intent.putStringArrayListExtra("newsData_times", times);
		intent.putStringArrayListExtra("newsData_images", images);
		intent.putStringArrayListExtra("newsData_columns", columns);
		intent.putExtra("news_column","NEWS_REMOTE_PUSH");
		intent.putExtra("position","0");
		this.startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * MainA must have built its tabs first, because showPriceTab uses MainA's static TabHost.
	 */
	void selectPriceListTab(String codeType) {
		Tab_PriceListA.pendingMarket = codeType;
		MainA.showPriceTab();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	Handler handler = new NotificationSettingHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_setting);
		notifySwitch = (SwitchCompat) findViewById(R.id.notification_setting);
		shakeSwitch = (SwitchCompat) findViewById(R.id.notification_shake);
		soundSwitch = (SwitchCompat) findViewById(R.id.notification_sounds);
		noDisturbSwitch=(SwitchCompat) findViewById(R.id.notification_no_disturbing);
		// The switches are set from storage before any listener is attached, so these setChecked
		// calls never reach the change listeners.
		if (isNotifyEnabled(this) == true) {
			notifySwitch.setChecked(true);
		} else {
			notifySwitch.setChecked(false);
		}
		if (isShakeEnabled(this) == true) {
			shakeSwitch.setChecked(true);
		} else {
			shakeSwitch.setChecked(false);
		}
		if (isSoundEnabled(this) == true) {
			soundSwitch.setChecked(true);
		} else {
			soundSwitch.setChecked(false);
		}
		if (isNoDisturbEnabled(this) == true) {
			noDisturbSwitch.setChecked(true);
		} else {
			noDisturbSwitch.setChecked(false);
		}
		
		notifySwitch.setOnCheckedChangeListener(new NotificationPushSwitchListener(this));
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); 
		shakeSwitch.setOnCheckedChangeListener(new NotificationVibrateSwitchListener(this));
		soundSwitch.setOnCheckedChangeListener(new NotificationSoundSwitchListener(this));
		noDisturbSwitch.setOnCheckedChangeListener(new NotificationOptionSwitchListener(this));
		// The push service is started explicitly with the application context. A second
		// registration then reports its outcome to PushOperateCallback.
		Context context = getApplicationContext();
		XGPushManager.registerPush(context);
		Intent service = new Intent(context, XGPushService.class);
		context.startService(service);
		XGPushManager.registerPush(this, new PushOperateCallback(this));
		// The last step follows the stored notify flag: it registers again when the flag is on and
		// unregisters when it is off. A disabled setting therefore ends up unregistered, even
		// after the registrations above.
		final boolean isNotificationCheck = NotificationSettingA.isNotifyEnabled(this);
		if (isNotificationCheck) {
			XGPushManager.registerPush(getApplicationContext());
		} else {
			XGPushManager.unregisterPush(getApplicationContext());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
