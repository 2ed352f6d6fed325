/*
 * Finishes the function-introduction screen when its back control is tapped; nothing else is done.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
	final FunctionIntroductionView host;

	IntroBackClickListener(FunctionIntroductionView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
