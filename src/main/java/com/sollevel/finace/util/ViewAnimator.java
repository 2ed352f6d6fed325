/*
 * Starts a 200 ms translate animation on a view, which stays drawn at its end position, and
 * returns the target x so callers can track it.
 */
package com.sollevel.finace.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {
	
	public static int translateView(View view,int fromX, int toX, int fromY,int toY) {
		
	 	
         
        TranslateAnimation anim = 
                new TranslateAnimation(fromX, toX, fromY, toY);
    	anim.setDuration(200);	
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return toX;
	}
}
