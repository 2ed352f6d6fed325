/*
 * On message 837, opens news using the String carried in msg.obj, together with the activity's
 * stored title and content and an empty last argument; other codes are ignored.
 */
package com.sollevel.finace.activitys;

import android.os.Handler;
import android.os.Message;

class PushNewsHandler extends Handler {
    final PushNewsFA pushNewsActivity;

    PushNewsHandler(PushNewsFA pushNewsActivity) {
        this.pushNewsActivity = pushNewsActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 837:
                this.pushNewsActivity.openNews((String) msg.obj, this.pushNewsActivity.title, this.pushNewsActivity.content, "");
                return;
            default:
                return;
        }
    }
}
