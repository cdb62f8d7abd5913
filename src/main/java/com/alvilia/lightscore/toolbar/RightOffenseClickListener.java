/*
 * Click handler that asks the toolbar's presenter to mark the right side as on offense.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class RightOffenseClickListener implements View.OnClickListener {

	final ScoreToolbar toolbar;
	
	RightOffenseClickListener(ScoreToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public void onClick(View v) {
		toolbar.presenter.setRightOffense();

	}

}
