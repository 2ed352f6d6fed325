package com.sollevel.finace.activitys;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
	final FunctionIntroductionView host;

	IntroBackClickListener(FunctionIntroductionView paramIntroView) {
		this.host = paramIntroView;
	}

	@Override
	public void onClick(View paramView) {
		host.finish();
	}
}
