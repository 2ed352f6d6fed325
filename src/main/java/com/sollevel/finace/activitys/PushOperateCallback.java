/*
 * Callback for XG push operations whose success and failure methods are both empty, so neither
 * outcome nor any error code is acted on.
 */
package com.sollevel.finace.activitys;

import com.tencent.android.tpush.XGIOperateCallback;

class PushOperateCallback implements XGIOperateCallback {
    final NotificationSettingA settingsActivity;

    PushOperateCallback(NotificationSettingA settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void onSuccess(Object data, int flag) {
    }

    public void onFail(Object data, int errCode, String msg) {
    }
}
