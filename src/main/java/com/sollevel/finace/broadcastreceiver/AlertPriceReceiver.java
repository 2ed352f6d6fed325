/*
 * Turns an alert broadcast into one notification and then removes that alert. The intent carries
 * the AlertPriceItem, the threshold that was crossed, the alert type and the current value; the
 * type picks the message text and which value is shown. The alert is then deleted from the store
 * by code, and the alert service is stopped and started again. showNotification derives sound,
 * vibration and, on newer systems, the channel from the user's notification settings.
 */
package com.sollevel.finace.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.sollevel.finace.activitys.MainA;
import com.sollevel.finace.activitys.NotificationSettingA;
import com.sollevel.finace.data.AlertPriceItem;
import com.sollevel.finace.db.AlertDataStore;
import com.sollevel.finace.services.AlertPriceS;
import com.tjgjtgjs.finance.R;

/**
 * Receives the alert that ChargeAlertPriceIS broadcasts, shows it in the notification bar and
 * deletes it, since an alert is valid once (有效期一次).
 */
public class AlertPriceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlertPriceItem item = (AlertPriceItem) intent.getSerializableExtra("alertPrice");
		String alertPrice = intent.getStringExtra("alertprice");
		int text;
		String now;
		// Type 0 uses the "above" text with "last", type 1 the "below" text with "last", and any
		// other value the change text with "chang100"; a missing extra reads as 0 and is treated
		// as "above".
		switch (intent.getIntExtra("alerttype", 0)) {
		case 0:
			text = R.string.alert_notify_above;
			now = intent.getStringExtra("last");
			break;
		case 1:
			text = R.string.alert_notify_below;
			now = intent.getStringExtra("last");
			break;
		default:
			text = R.string.alert_notify_change;
			now = intent.getStringExtra("chang100");
			break;
		}
		// The id is the code's hashCode, so a later alert for the same code replaces the earlier
		// notification instead of adding one; the text arguments are name, threshold and current
		// value.
		showNotification(context, item.getCode().hashCode(),
				context.getString(text, item.getStockName(), alertPrice, now));

		AlertDataStore db = new AlertDataStore(context);
		db.deleteAlert(item.getCode());
		db.close();
		// The service loads its list once, so it is restarted to drop the deleted alert.
		Intent service = new Intent(context, AlertPriceS.class);
		context.stopService(service);
		context.startService(service);
	}

	/** Sound and vibration follow the notification settings; no-disturb silences both. */
	private void showNotification(Context context, int id, String text) {
		boolean quiet = NotificationSettingA.isNoDisturbEnabled(context);
		boolean sound = !quiet && NotificationSettingA.isSoundEnabled(context);
		boolean shake = !quiet && NotificationSettingA.isShakeEnabled(context);
		Uri ring = sound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null;
		// Timings in milliseconds, starting with a pause: wait 300, vibrate 900, three times over.
		long[] pattern = shake ? new long[] { 300, 900, 300, 900, 300, 900 } : null;
		// Request code 0 with FLAG_UPDATE_CURRENT makes every alert share one PendingIntent that
		// opens MainA; recent Android versions require an explicit mutability flag.
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainA.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String title = context.getString(R.string.alert_notify_title);
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title).setContentText(text).setAutoCancel(true).setContentIntent(open)
				.setSound(ring).setVibrate(pattern);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 the builder's sound and vibration are ignored and the channel's are used
		// instead.
		if (Build.VERSION.SDK_INT >= 26) {
			// A channel keeps the sound and vibration it was made with: one channel per setting.
			String channelId = "alertprice" + (sound ? "_sound" : "") + (shake ? "_shake" : "");
			NotificationChannel channel = new NotificationChannel(channelId, title,
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.setSound(ring, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			channel.enableVibration(shake);
			channel.setVibrationPattern(pattern);
			manager.createNotificationChannel(channel);
			builder.setChannelId(channelId);
		}
		manager.notify(id, builder.build());
	}
}
