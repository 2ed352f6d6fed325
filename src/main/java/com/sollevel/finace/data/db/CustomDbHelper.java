package com.sollevel.finace.data.db;

import android.content.Context;

/**
 * The saved custom list: "optionaldata" PA_CUSTOMS ("EX|CODE,…", written by PriceFA and Tab_Customs)
 * and PA_CUSTOMS_NAME (the names in the same order).
 */
public class CustomDbHelper {
	private final Context context;

	public CustomDbHelper(Context context) {
		this.context = context;
	}

	/** The saved codes, "" when the list is empty. */
	public String getCodeList() {
		return context.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString("PA_CUSTOMS", "");
	}
}
