/*
 * Records each tick in the delete dialog's multi-choice list into the activity's selectedFlags
 * array, at the clicked row's index, so CustomsSelectionConfirmListener can later read which rows
 * to drop.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class CustomsMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final Tab_Customs customsActivity;

    CustomsMultiChoiceListener(Tab_Customs customsActivity) {
        this.customsActivity = customsActivity;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which indexes selectedFlags directly, so the array must hold at least as many entries as
        // the dialog has rows.
        this.customsActivity.selectedFlags[which] = isChecked;
    }
}
