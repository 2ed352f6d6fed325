/*
 * Click handler for a market's advert strip. marketKey is fixed at construction, while adLink and
 * adTitle are read from the host at click time, so the page opened follows the market currently
 * shown.
 */
package com.sollevel.finace.activitys;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MarketAdClickListener implements View.OnClickListener {
	final Tab_PriceListA priceListActivity;
	final String marketKey;

	MarketAdClickListener(Tab_PriceListA priceListActivity2, String marketKey) {
		this.priceListActivity = priceListActivity2;
		this.marketKey = marketKey;
	}

	/** Logs "ADVERT_MARKET_<key>" and opens the live-call page set by showMarketFragment. */
	public void onClick(View v) {
		MobclickAgent.onEvent(this.priceListActivity, "ADVERT_MARKET_" + this.marketKey);
		this.priceListActivity.openWebPage(this.priceListActivity.adLink, this.priceListActivity.adTitle);
	}
}
