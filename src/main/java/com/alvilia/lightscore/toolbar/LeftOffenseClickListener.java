/*
 * Click handler that asks the toolbar's presenter to mark the left side as on offense.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class LeftOffenseClickListener implements View.OnClickListener {
	final ScoreToolbar toolbar;
	
	LeftOffenseClickListener(ScoreToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public void onClick(View v) {
		toolbar.presenter.setLeftOffense();
	}
}
