/*
 * Dialog button listener that only dismisses the dialog it belongs to, whichever button was
 * pressed, and leaves the customs activity open.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class CustomsDismissListener implements DialogInterface.OnClickListener {
    final Tab_Customs customsActivity;

    CustomsDismissListener(Tab_Customs customsActivity) {
        this.customsActivity = customsActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
