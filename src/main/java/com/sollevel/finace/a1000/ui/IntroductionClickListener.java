/*
 * Closes the introduction when clicked. Only a fragment source of "fristopen" first opens
 * MXXXXFrontActivity; "help" and any other source just finish the activity.
 */
package com.sollevel.finace.a1000.ui;

import android.content.Intent;
import android.view.View;

import com.sollevel.finace.activitys.MXXXXFrontActivity;

class IntroductionClickListener implements View.OnClickListener{
	final IntroductionFragment fragment;
	IntroductionClickListener(IntroductionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(!"help".equals(fragment.source)){
			if ("fristopen".equals(fragment.source)) {
				fragment.startActivity(new Intent(fragment.getActivity(), MXXXXFrontActivity.class));
			}	
		}
		fragment.getActivity().finish();
	}

}
