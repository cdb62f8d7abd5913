/*
 * Passes a click to the owning PeriodButtonsView's callback as previousPeriod; the clicked view is
 * unused.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class PeriodPreviousClickListener implements View.OnClickListener {

	final PeriodButtonsView owner;

	PeriodPreviousClickListener(PeriodButtonsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.callback.previousPeriod();
	}

}
