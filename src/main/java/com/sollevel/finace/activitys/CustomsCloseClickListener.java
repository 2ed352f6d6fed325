/*
 * Click handler that closes the customs screen: any click on its view calls finish() on the
 * Tab_Customs activity it holds.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class CustomsCloseClickListener implements View.OnClickListener {
    final Tab_Customs customsActivity;

    CustomsCloseClickListener(Tab_Customs customsActivity) {
        this.customsActivity = customsActivity;
    }

    public void onClick(View v) {
        this.customsActivity.finish();
    }
}
