/*
 * Shared number formats with a fixed number of decimal places, plus the path of the image cache
 * folder.
 */
package com.sollevel.finace.data;

import android.os.Environment;

import java.text.DecimalFormat;

public class DecimalFormats {

	/**
	 * DecimalFormat rounds half-even by default: 1.5 formats as "2" and 2.5 also as "2".
	 */
	public static final DecimalFormat NO_DECIMALS = new DecimalFormat("0");
	public static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.0");
	public static final DecimalFormat TWO_DECIMALS = new DecimalFormat("0.00");
	public static final DecimalFormat THREE_DECIMALS = new DecimalFormat("0.000");
	public static final DecimalFormat FOUR_DECIMALS = new DecimalFormat("0.0000");

	/** External-storage folder of the image cache (FileCache creates it, one level). */
	public static final String STORE_DIR = Environment.getExternalStorageDirectory() + "/finance_cache";
}
