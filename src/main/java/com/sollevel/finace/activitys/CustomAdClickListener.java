package com.sollevel.finace.activitys;

import android.content.Intent;
import android.view.View;

class CustomAdClickListener implements View.OnClickListener {
	final Tab_PriceListA priceListActivity;

	CustomAdClickListener(Tab_PriceListA priceListActivity) {
		this.priceListActivity = priceListActivity;
	}

	/** On the custom tab the button opens the custom-list editor. */
	public void onClick(View v) {
		this.priceListActivity.startActivity(new Intent(this.priceListActivity, Tab_Customs.class));
	}
}
