/*
 * Click handler that closes the owning period panel's popup, which showPopup must have created
 * first.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class PeriodDismissListener implements View.OnClickListener {
	final PeriodButtonsView owner;
	
	PeriodDismissListener(PeriodButtonsView owner){
		this.owner = owner;
	}
	
	public void onClick(View v) {
		owner.popup.dismiss();
	}

}
