/*
 * Starts the push-news enter animation just before contentView is first drawn, once its layout is
 * done.
 */
package com.sollevel.finace.activitys;

import android.view.ViewTreeObserver;

class PushNewsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PushNewsFA pushNewsActivity;

    PushNewsPreDrawListener(PushNewsFA pushNewsActivity) {
        this.pushNewsActivity = pushNewsActivity;
    }

    public boolean onPreDraw() {
        // Removing itself first means the animation starts once rather than on every later frame;
        // returning true lets this frame draw.
        this.pushNewsActivity.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.pushNewsActivity.playEnterAnimation();
        return true;
    }
}
