/*
 * Click handler that closes the price screen by calling finish() on the PriceFA activity it holds.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class PriceCloseClickListener implements View.OnClickListener {
    final PriceFA priceActivity;

    PriceCloseClickListener(PriceFA priceActivity) {
        this.priceActivity = priceActivity;
    }

    public void onClick(View v) {
        this.priceActivity.finish();
    }
}
