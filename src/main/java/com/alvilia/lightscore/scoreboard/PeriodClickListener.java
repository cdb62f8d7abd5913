/*
 * Passes a click on the period button to owner's controller as nextPeriod; the clicked view is
 * unused.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class PeriodClickListener implements View.OnClickListener {

	final ControlBar owner;

	PeriodClickListener(ControlBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actions.nextPeriod();
	}

}
