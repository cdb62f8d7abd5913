/*
 * Click handler that asks the popup layout's presenter to undo the last completed period.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

	final PeriodPopupLayout layout;
	
	UndoClickListener(PeriodPopupLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		this.layout.presenter.undo();
	}
	
}
