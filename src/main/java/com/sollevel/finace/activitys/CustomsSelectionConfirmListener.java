/*
 * Confirms the delete dialog. It blanks each codeArray and nameArray entry whose selectedFlags box
 * is ticked, then rebuilds comma-joined lists from the entries that remain. The lists are written
 * back to PA_CUSTOMS and PA_CUSTOMS_NAME, and message 919 is requested so the view reloads. The
 * three arrays must line up index by index.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.content.DialogInterface;

class CustomsSelectionConfirmListener implements DialogInterface.OnClickListener {
    final Tab_Customs customsActivity;

    CustomsSelectionConfirmListener(Tab_Customs customsActivity) {
        this.customsActivity = customsActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        String newCodes = "";
        String newNames = "";
        // The loop runs over selectedFlags, so codeArray and nameArray need at least as many
        // entries or an index error is thrown.
        for (int i = 0; i < this.customsActivity.selectedFlags.length; i++) {
            if (this.customsActivity.selectedFlags[i]) {
                this.customsActivity.codeArray[i] = "";
                this.customsActivity.nameArray[i] = "";
            }
        }
        // Each kept entry gets a leading comma: if codes A and C are kept this gives ",A,C", and
        // replaceFirst below strips only the first comma to give "A,C".
        for (int i2 = 0; i2 < this.customsActivity.codeArray.length; i2++) {
            // An entry whose code is already empty is dropped together with its name, even when
            // the name is not empty.
            if (!"".equals(this.customsActivity.codeArray[i2])) {
                newCodes = newCodes + "," + this.customsActivity.codeArray[i2];
                newNames = newNames + "," + this.customsActivity.nameArray[i2];
            }
        }
        // With nothing kept, an empty string is stored. The two commits are separate, so codes are
        // written before names.
        this.customsActivity.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).edit().putString("PA_CUSTOMS", newCodes.replaceFirst(",", "")).commit();
        this.customsActivity.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).edit().putString("PA_CUSTOMS_NAME", newNames.replaceFirst(",", "")).commit();
        this.customsActivity.sendMessage(919);
    }
}
