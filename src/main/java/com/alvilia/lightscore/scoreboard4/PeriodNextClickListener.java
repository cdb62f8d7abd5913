/*
 * Click handler for the period panel's upper button; it dismisses the popup that the panel's show
 * call created.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class PeriodNextClickListener implements View.OnClickListener
{
	private final PeriodPanel panel;

	PeriodNextClickListener(PeriodPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View v)
	{
		panel.popup.dismiss();
	}
}
