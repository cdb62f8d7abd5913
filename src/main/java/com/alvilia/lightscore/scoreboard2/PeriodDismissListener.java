/*
 * Click handler that closes the period popup's anchored window; it relies on show having run
 * first.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class PeriodDismissListener implements View.OnClickListener {
	final PeriodPopup popup;
	
	PeriodDismissListener(PeriodPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.popup.dismiss();
	}
}
