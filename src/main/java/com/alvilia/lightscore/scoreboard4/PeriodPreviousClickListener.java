/*
 * Click handler for the period panel's lower button; it steps the shared controller back one
 * period.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class PeriodPreviousClickListener implements View.OnClickListener
{
	private final PeriodPanel panel;

	PeriodPreviousClickListener(PeriodPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View v)
	{
		panel.controller.previousPeriod();
	}
}
