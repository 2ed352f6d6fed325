package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;

import com.sollevel.finace.data.db.CustomDbHelper;

class PriceListHandler extends Handler {
	final Tab_PriceListA priceListActivity;

	PriceListHandler(Tab_PriceListA priceListActivity) {
		this.priceListActivity = priceListActivity;
	}

	public void handleMessage(Message msg) {
		Tab_PriceListA host = this.priceListActivity;
		switch (msg.what) {
			case 924:
				// Sent 400 ms after a market is shown: the drawer closes and is marked closed.
				host.mDrawerLayout.closeDrawer(host.lv_mainlist);
				host.newDrawer = false;
				return;
			case 1:
				// Sent on every resume: a market or the custom mode chosen elsewhere while the tab
				// already existed takes effect now, once; an edited custom list is shown again.
				if (Tab_PriceListA.pendingMarket != null && !"".equals(Tab_PriceListA.pendingMarket)) {
					host.rg.check(host.textids[host.keyls.indexOf(Tab_PriceListA.pendingMarket)]);
					Tab_PriceListA.pendingMarket = null;
				} else if ("custom".equals(Tab_PriceListA.modepref)) {
					host.rg.check(host.textids[0]);
				}
				Tab_PriceListA.modepref = "list";
				if (host.currentPosition == 0 && !new CustomDbHelper(host).getCodeList().equals(host.codelist)) {
					host.selectMarket(0);
				}
				return;
			default:
				return;
		}
	}
}
