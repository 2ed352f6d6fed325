/*
 * When its animator ends, calls onAnimationFinished on the push-news activity, then
 * overridePendingTransition(0, 0) so no default window transition plays on top.
 */
package com.sollevel.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushNewsFinishAnimatorListener extends AnimatorListenerAdapter {
    final PushNewsFA pushNewsActivity;

    PushNewsFinishAnimatorListener(PushNewsFA pushNewsActivity) {
        this.pushNewsActivity = pushNewsActivity;
    }

    public void onAnimationEnd(Animator animation) {
        this.pushNewsActivity.onAnimationFinished();
        this.pushNewsActivity.overridePendingTransition(0, 0);
    }
}
