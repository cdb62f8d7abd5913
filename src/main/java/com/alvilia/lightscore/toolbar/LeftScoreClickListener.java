/*
 * Click handler that adds one point to the left score through the toolbar's presenter.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class LeftScoreClickListener implements View.OnClickListener {

	final ScoreToolbar toolbar;
	
	LeftScoreClickListener(ScoreToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public void onClick(View v) {
		toolbar.presenter.incrementLeftScore();
	}

}
