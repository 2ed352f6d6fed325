/*
 * When the exit animator ends, calls onExitAnimationFinished on the push-news activity, then
 * overridePendingTransition(0, 0) to turn off the system's default window transition.
 */
package com.sollevel.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushNewsExitAnimatorListener extends AnimatorListenerAdapter {
    final PushNewsFA pushNewsActivity;

    PushNewsExitAnimatorListener(PushNewsFA pushNewsActivity) {
        this.pushNewsActivity = pushNewsActivity;
    }

    public void onAnimationEnd(Animator animation) {
        this.pushNewsActivity.onExitAnimationFinished();
        this.pushNewsActivity.overridePendingTransition(0, 0);
    }
}
