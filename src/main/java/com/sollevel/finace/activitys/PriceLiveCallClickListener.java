/*
 * On click, logs a MobclickAgent event named ADVERT_MARKET_ plus marketTag, then asks the price
 * activity to open a fixed partner web address with a fixed title.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class PriceLiveCallClickListener implements View.OnClickListener {
    final PriceFA priceActivity;
    final String marketTag;

    PriceLiveCallClickListener(PriceFA priceActivity2, String marketTag) {
        this.priceActivity = priceActivity2;
        this.marketTag = marketTag;
    }

    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(this.priceActivity, "ADVERT_MARKET_" + this.marketTag);
        this.priceActivity.openUrl("http://mobile.partner.example/apphandan/default.php?referer=3457", "\u76f4\u64ad\u558a\u5355");
    }
}
