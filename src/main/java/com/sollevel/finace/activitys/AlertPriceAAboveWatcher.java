/*
 * Forwards each finished edit of its field to host.filterAboveInput; the before- and during-change
 * hooks are left empty, so only the settled text is checked.
 */
package com.sollevel.finace.activitys;

import android.text.Editable;
import android.text.TextWatcher;

class AlertPriceAAboveWatcher implements TextWatcher {
	final AlertPriceA host;

	AlertPriceAAboveWatcher(AlertPriceA host) {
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
		// 价格输入，小数位数不超过精度
		host.filterAboveInput(editable);
	}
}
