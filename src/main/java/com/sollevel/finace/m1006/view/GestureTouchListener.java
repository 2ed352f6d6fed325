/*
 * Passes every touch on the view to the activity's gesture detector and returns its result, so the
 * detector decides whether the event is consumed.
 */
package com.sollevel.finace.m1006.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 描述： GestureTouchListener
 */
class GestureTouchListener implements View.OnTouchListener {
    final M1006FA activity;

    GestureTouchListener(M1006FA activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
