/*
 * Animator listener whose end callback does nothing, so attaching it has no effect on the
 * push-news activity when an animation finishes.
 */
package com.sollevel.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushNewsNoopAnimatorListener extends AnimatorListenerAdapter {
    final PushNewsFA pushNewsActivity;

    PushNewsNoopAnimatorListener(PushNewsFA pushNewsActivity) {
        this.pushNewsActivity = pushNewsActivity;
    }

    public void onAnimationEnd(Animator animation) {
    }
}
