/*
 * Click handler that adds one point to the right score through the toolbar's presenter.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class RightScoreClickListener implements View.OnClickListener {

	final ScoreToolbar toolbar;
	
	RightScoreClickListener(ScoreToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public void onClick(View v) {
		toolbar.presenter.incrementRightScore();
	}
}
