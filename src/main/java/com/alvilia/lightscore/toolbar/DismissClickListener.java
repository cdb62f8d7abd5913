/*
 * Click handler that closes the period layout's popup, which showPopup must already have created.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final PeriodPopupLayout layout;
	
	DismissClickListener(PeriodPopupLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		this.layout.popup.dismiss();
	}
}
