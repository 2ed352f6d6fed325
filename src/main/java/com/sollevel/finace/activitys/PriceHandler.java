/*
 * Turns message codes from the price screen into UI work: showing a price, adding a favourite,
 * showing fixed toasts, and saving the displayed last price. Code 111 saves the text of
 * lastPriceView under last_price. Code 887 shows a toast first and then runs the same save.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollevel.finace.data.PriceData;

class PriceHandler extends Handler {
    final PriceFA priceActivity;

    PriceHandler(PriceFA priceActivity) {
        this.priceActivity = priceActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 887:
                Toast.makeText(this.priceActivity, "\u6700\u591a10\u6761\u81ea\u9009", Toast.LENGTH_SHORT).show();
                // falls through: the last price is saved as well
            case 111:
                // This reads the view's current text, so it must run on the thread that owns
                // lastPriceView; commit writes to disk synchronously.
                this.priceActivity.preferences.edit().putString("last_price", this.priceActivity.lastPriceView.getText().toString()).commit();
                return;
            case 912:
                // Code 912 shows the price held in pendingPrice; code 913 shows the one carried in
                // msg.obj, which must be PriceData or the cast throws.
                this.priceActivity.showPrice(this.priceActivity.pendingPrice);
                return;
            case 913:
                this.priceActivity.showPrice((PriceData) msg.obj);
                return;
            case 914:
                this.priceActivity.addFavorite();
                return;
            case 915:
                Toast.makeText(this.priceActivity.getApplicationContext(), "\u53ef\u4ee5\u5728\u6211\u7684\u81ea\u9009\u4e2d\u67e5\u770b\u5df2\u6dfb\u52a0\u9879\u3002", Toast.LENGTH_SHORT).show();
                return;
            case 916:
                Toast.makeText(this.priceActivity.getApplicationContext(), "\u6211\u7684\u81ea\u9009\u4e2d\u5df2\u6709\u6b64\u9879\u3002", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
