/*
 * Click handler for the period popup's lower button; it moves the presenter back one period, which
 * is clamped at one.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class PeriodDecrementListener implements View.OnClickListener {
	final PeriodPopup popup;
	
	PeriodDecrementListener(PeriodPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.presenter.previousPeriod();		
	}
}
