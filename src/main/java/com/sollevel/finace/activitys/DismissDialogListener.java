/*
 * Dialog button listener for OpenUrlHost that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.sollevel.finace.activitys;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OpenUrlHost holder;

    DismissDialogListener(OpenUrlHost openUrlHost) {
        this.holder = openUrlHost;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
