/*
 * Click listener that steps the panel's scoreboard back one period, clamped at period 1.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class PreviousPeriodListener implements View.OnClickListener
{
	final PeriodButtonPanel panel;

	PreviousPeriodListener(PeriodButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.scoreboard.previousPeriod();
	}
}
