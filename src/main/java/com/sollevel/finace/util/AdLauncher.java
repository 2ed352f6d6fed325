package com.sollevel.finace.util;

import android.content.Context;
import android.content.Intent;

import com.sollevel.finace.activitys.WebView_base;

/** Opens an advert or web page in the in-app browser. */
public class AdLauncher {

	public static void launch(Context ctx, String url, String title) {
		if (url == null || "".equals(url)) {
			return;
		}
		Intent intent = new Intent(ctx, WebView_base.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", title);
		ctx.startActivity(intent);
	}
}
