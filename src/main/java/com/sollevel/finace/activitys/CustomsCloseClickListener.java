package com.sollevel.finace.activitys;

import android.view.View;

class CustomsCloseClickListener implements View.OnClickListener {
    final Tab_Customs customsActivity;

    CustomsCloseClickListener(Tab_Customs customsActivity2) {
        this.customsActivity = customsActivity2;
    }

    /**
     * Closes the customs screen and leaves saved selections untouched.
     */
    public void onClick(View v) {
        this.customsActivity.finish();
    }
}
