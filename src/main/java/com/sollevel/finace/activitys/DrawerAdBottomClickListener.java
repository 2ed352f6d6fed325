/*
 * Click handler for the lower advert text of the price-list drawer: it records the
 * ADVERT_MARKET_NAV_T2 event, then passes adlinkt2 and adtitlet2, read at click time, to
 * AdLauncher.launch.
 */
package com.sollevel.finace.activitys;

import android.view.View;

import com.sollevel.finace.util.AdLauncher;
import com.umeng.analytics.MobclickAgent;

class DrawerAdBottomClickListener implements View.OnClickListener {
	final Tab_PriceListA priceListActivity;

	DrawerAdBottomClickListener(Tab_PriceListA priceListActivity) {
		this.priceListActivity = priceListActivity;
	}

	/** The drawer's advert text: logs the slot and opens its stored link. */
	public void onClick(View v) {
		MobclickAgent.onEvent(this.priceListActivity, "ADVERT_MARKET_NAV_T2");
		AdLauncher.launch(this.priceListActivity, this.priceListActivity.adlinkt2, this.priceListActivity.adtitlet2);
	}
}
