package com.sollevel.finace.util;

import android.content.Context;

/**
 * Signed quote addresses: the key is SignUtil.sign(excode + timeForKey(time) + token + api key),
 * as ChargeAlertPriceIS builds it.
 */
public class QuoteUrls {

	/** Quotes of a market (codes null) or of "EX|CODE,…" codes (excode "custom"). */
	public static String quotes(Context ctx, String excode, String codes) {
		return "http://htmmarket.fx678.com/custom.php?excode=" + excode
				+ (codes == null ? "" : "&code=" + codes.replace("|", "%7C")) + signed(ctx, excode);
	}

	/** Chart bars of one instrument; type min1, min5, min15, min60, day, week or month. */
	public static String history(Context ctx, String ex, String code, String type) {
		return "http://htmmarket.fx678.com/kline.php?excode=" + ex + "&code=" + code + "&type=" + type + signed(ctx, ex);
	}

	private static String signed(Context ctx, String excode) {
		String time = TimeUtil.getTime(ctx);
		return "&time=" + time + "&token=YOUR_TOKEN&key="
				+ SignUtil.sign(excode + TimeUtil.timeForKey(time) + "YOUR_TOKEN" + "YOUR_API_KEY");
	}
}
