/* Stand-in for the Tencent XG push SDK's notification builder: it keeps the style it is given. */
package com.tencent.android.tpush;

import android.net.Uri;

public class XGBasicPushNotificationBuilder {

	public Integer icon;
	public Integer smallIcon;
	public Integer number;
	public Uri sound;
	public long[] vibrate;
	public int flags;

	public XGBasicPushNotificationBuilder setIcon(Integer icon) {
		this.icon = icon;
		return this;
	}

	public XGBasicPushNotificationBuilder setSmallIcon(Integer smallIcon) {
		this.smallIcon = smallIcon;
		return this;
	}

	public XGBasicPushNotificationBuilder setNumber(Integer number) {
		this.number = number;
		return this;
	}

	public XGBasicPushNotificationBuilder setSound(Uri sound) {
		this.sound = sound;
		return this;
	}

	public XGBasicPushNotificationBuilder setVibrate(long[] vibrate) {
		this.vibrate = vibrate;
		return this;
	}

	public XGBasicPushNotificationBuilder setFlags(int flags) {
		this.flags = flags;
		return this;
	}
}
