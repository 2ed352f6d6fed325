package com.sollevel.finace.activitys;

import android.widget.RadioGroup;

class MarketCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final Tab_PriceListA priceListActivity;

	MarketCheckedChangeListener(Tab_PriceListA priceListActivity) {
		this.priceListActivity = priceListActivity;
	}

	/**
	 * The checked radio's position in textids is the market position; the tab strip scrolls it
	 * toward the middle.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Tab_PriceListA host = this.priceListActivity;
		for (int i = 0; i < host.textids.length; i++) {
			if (host.textids[i] == checkedId) {
				host.selectMarket(i);
				host.currentPosition = i;
				host.marketScrollView.smoothScrollTo(host.computeScrollOffset(i), 0);
				return;
			}
		}
	}
}
