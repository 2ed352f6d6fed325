/*
 * Shows a splash screen and then hands off to the next screen. onCreate sets up the push
 * notification style and, only when the stored open flag is still false, starts and registers push
 * and turns notifications on. It then posts message 925 to LogoHandler after 1600 ms.
 * openNextScreen picks the introduction, the main screen or the login front screen, based on the
 * same flag and the saved username. onStart and onStop start and stop background refresh services
 * when a network is available.
 */
package com.sollevel.finace.activitys;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.a1000.ui.A1000IntroductionFA;
import com.sollevel.finace.services.RefreshActiveService;
import com.sollevel.finace.services.RefreshSlidesService;

import java.util.ArrayList;

public class LogoA extends Activity {

	String tabSelection;
	String subTabSelection;

	private void applyTabSelection(String market) {
		Tab_PriceListA.pendingMarket = market;
		MainA.showPriceTab();
	}

	/**
	 * Returns the "fristopenv205" flag, which defaults to false and is only set true by
	 * markFirstOpenDone. So it returns false on the very first launch and true on every launch
	 * after that.
	 */
	private boolean isFirstOpen() {
		SharedPreferences prefs = getSharedPreferences("htsetting",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("fristopenv205", false);
	}

	private void markFirstOpenDone() {
		SharedPreferences.Editor editor = getSharedPreferences(
				"htsetting", Context.MODE_PRIVATE).edit();
		editor.putBoolean("fristopenv205", true);
		editor.commit();
	}

	/**
	 * Opens the screen that follows the splash: the introduction on the
	 * first launch, afterwards the main screen or the login screen.
	 */
	final void openNextScreen() {
		Intent intent;
		if (isFirstOpen()) {
			if (isLoggedIn()) {
				// 进入主页行情界面
				intent = new Intent(LogoA.this, MainA.class);
			} else {
				// 进入注册登陆界面
				intent = new Intent(LogoA.this, MXXXXFrontActivity.class);
			}
		} else {
			// 进入介绍界面
			intent = new Intent(LogoA.this, A1000IntroductionFA.class);
			intent.putExtra("come4", "fristopen");
			markFirstOpenDone();
		}
		// finish removes the splash from the back stack, so Back does not return to it. The fade
		// transition is applied after startActivity and finish, which is where
		// overridePendingTransition takes effect.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	public void setupPushNotification() {
		XGBasicPushNotificationBuilder xgNoti = new XGBasicPushNotificationBuilder();
		xgNoti.setIcon(R.drawable.ic_launcher);
		xgNoti.setSmallIcon(R.drawable.ic_launcher);
		xgNoti.setNumber(2);
		// In a vibration pattern the first value is a delay and the values then alternate between
		// on and off. This gives a 300 ms wait, then three 900 ms buzzes separated by 300 ms
		// pauses. Sound and vibration are chosen independently from the NotificationSettingA
		// checks.
		long[] pattern = new long[] { 300, 900, 300, 900, 300, 900 };
		if (NotificationSettingA.isSoundEnabled(this)) {
			xgNoti.setSound(RingtoneManager.getActualDefaultRingtoneUri(
					getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION));
			if (NotificationSettingA.isShakeEnabled(this)) {
				xgNoti.setVibrate(pattern);
			} else {
				xgNoti.setVibrate(null);
			}
		} else {
			xgNoti.setSound(null);
			if (NotificationSettingA.isShakeEnabled(this)) {
				xgNoti.setVibrate(pattern);
			} else {
				xgNoti.setVibrate(null);
			}
		}
		xgNoti.setFlags(Notification.FLAG_AUTO_CANCEL);
		// The same builder is registered under IDs 1 and 2, so both notification types look and
		// behave alike.
		XGPushManager.setPushNotificationBuilder(this,
				1, xgNoti);
		XGPushManager.setPushNotificationBuilder(this,
				2, xgNoti);
	}

	public void openNewsDetailFromPush(String newsId, String newsTitle,
			String newsTime, String newsImages) {
		ArrayList<String> newsData_ids = new ArrayList<String>();
		newsData_ids.add(newsId);
		ArrayList<String> newsData_title = new ArrayList<String>();
		newsData_title.add(newsTitle);
		ArrayList<String> newsData_times = new ArrayList<String>();
		newsData_times.add(newsTime);
		ArrayList<String> newsData_images = new ArrayList<String>();
		newsData_images.add(newsImages);
		ArrayList<String> newsData_columns = new ArrayList<String>();
		// Each list holds a single entry, and position "0" makes the detail pager open on that one
		// pushed article.
		newsData_columns.add("NEWS_REMOTE_PUSH");
		Intent intent = new Intent(LogoA.this,
				NewsDetailViewFA.class);
		intent.putStringArrayListExtra("link", newsData_ids);
		intent.putStringArrayListExtra("newsData_titles", newsData_title);
		intent.putStringArrayListExtra("newsData_times", newsData_times);
		intent.putStringArrayListExtra("newsData_images", newsData_images);
		intent.putStringArrayListExtra("newsData_columns", newsData_columns);
		intent.putExtra("news_column", "NEWS_REMOTE_PUSH");
		intent.putExtra("position", "0");
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * Returns false when the context is null or there is no active network.
	 */
	public boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}

		return false;
	}

	private Handler handler = new LogoHandler(this);

	public boolean isLoggedIn() {
		SharedPreferences preforences = getSharedPreferences(
				"tlogin_config", Context.MODE_PRIVATE);
		String username = preforences.getString("username",
				"");
		// A user counts as logged in when a non-empty username is saved in "tlogin_config".
		if ("".equals(username) || username == null) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logoview);
		setupPushNotification();
		Context context = getApplicationContext();
		if (!isFirstOpen()) {
			context.startService(new Intent(context, XGPushService.class));
			XGPushManager.registerPush(getApplicationContext());
			SharedPreferences builder = getSharedPreferences(
					"notification_setting", Context.MODE_PRIVATE);
			builder.edit()
					.putBoolean("notifysetting", true)
					.commit();
		}
		// The delay keeps the splash on screen for 1.6 seconds before LogoHandler receives message
		// 925.
		handler.sendEmptyMessageDelayed(925,
				1600L);

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);

		if (isNetworkAvailable(this)) {
			startService(new Intent(this, RefreshActiveService.class));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		// The active refresh service is stopped whenever the splash stops. The slides refresh
		// service is started only when a network is available.
		stopService(new Intent(this, RefreshActiveService.class));
		if (isNetworkAvailable(this)) {
			startService(new Intent(this, RefreshSlidesService.class));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
