/*
 * Click listener that dismisses the period panel's current popup, which stays null until showAt
 * runs.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class PeriodPopupDismissListener implements View.OnClickListener
{
	final PeriodButtonPanel panel;

	PeriodPopupDismissListener(PeriodButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.popup.dismiss();
	}
}
