/*
 * Forwards each finished edit of the change-rate field to host.filterBelowInput; the before- and
 * during-change hooks do nothing, so only settled text is filtered.
 */
package com.sollevel.finace.activitys;

import android.text.Editable;
import android.text.TextWatcher;

class AlertPriceAChangeWatcher implements TextWatcher {
	final AlertPriceA host;

	AlertPriceAChangeWatcher(AlertPriceA host) {
		this.host = host;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// 涨跌幅输入，小数位数不超过两位
		host.filterBelowInput(editable);
	}
}
