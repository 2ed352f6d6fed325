/*
 * Turns message codes from the customs screen into UI work on the handler's looper thread. Code
 * 919 reads the saved codes again from the "optionaldata" preferences and passes them to
 * showFragmentForCode. Code 917 shows a long toast with a fixed message, and any other code is
 * ignored.
 */
package com.sollevel.finace.activitys;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CustomsHandler extends Handler {
    final Tab_Customs customsActivity;

    CustomsHandler(Tab_Customs customsActivity) {
        this.customsActivity = customsActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 919:
                // PA_CUSTOMS is read again on every call, so the view shows the list
                // CustomsSelectionConfirmListener has just written; a missing key gives an empty
                // string, not null.
                this.customsActivity.showFragmentForCode(this.customsActivity.getSharedPreferences("optionaldata", Context.MODE_PRIVATE).getString("PA_CUSTOMS", ""));
                return;
            case 917:
                // Code 917 is what CustomsSaveClickListener asks for when the saved code list is
                // empty.
                Toast.makeText(this.customsActivity.getApplicationContext(), "\u60a8\u8fd8\u6ca1\u6709\u6dfb\u52a0\u8fc7\u81ea\u9009\u884c\u60c5", Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
