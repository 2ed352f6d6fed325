package com.sollevel.finace.util;

import android.app.Activity;

/** Per-screen setup called right after setContentView; the screens need nothing from it yet. */
public class ActivityBootstrap {

	public static void init(Activity activity) {
	}
}
