/*
 * On click, loads the saved codes and names from the "optionaldata" preferences into the
 * activity's customCodes and customNames fields. It then either asks for message 917 when no codes
 * are saved or opens the delete dialog.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.view.View;

class CustomsSaveClickListener implements View.OnClickListener {
    final Tab_Customs customsActivity;

    CustomsSaveClickListener(Tab_Customs customsActivity) {
        this.customsActivity = customsActivity;
    }

    public void onClick(View v) {
        this.customsActivity.customCodes = this.customsActivity.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString("PA_CUSTOMS", "");
        this.customsActivity.customNames = this.customsActivity.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString("PA_CUSTOMS_NAME", "");
        // An empty PA_CUSTOMS value, which is also what a missing key gives, means there is
        // nothing to delete, so the dialog is not shown.
        if (this.customsActivity.customCodes == null || "".equals(this.customsActivity.customCodes)) {
            this.customsActivity.sendMessage(917);
        } else {
            this.customsActivity.showDeleteDialog();
        }
    }
}
