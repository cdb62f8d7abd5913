package com.alvilia.lightscore.ui;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

	final PeriodButtonsView owner;

	ToolbarClickListener(PeriodButtonsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.callback.previousPeriod();
	}

}
