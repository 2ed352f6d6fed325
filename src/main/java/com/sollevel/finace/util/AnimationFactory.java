/*
 * Builds 200 ms accelerating alpha animations between half and full opacity; every call returns a
 * new Animation, so one can be started on each view separately.
 */
package com.sollevel.finace.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationFactory {
	public Animation fadeIn() {
		Animation anim;
		anim = new AlphaAnimation(0.5f, 1);
		anim.setDuration(200);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	public Animation fadeOut() {
		Animation anim;
		anim = new AlphaAnimation(1, 0.5f);
	
		anim.setDuration(200);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}
	
}
