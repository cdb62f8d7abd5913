/*
 * Bar click handler that adds one point to the right score through the bar's presenter.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class RightAddClickListener implements View.OnClickListener {
	final ScoreButtonBar bar;
	
	RightAddClickListener(ScoreButtonBar bar) {
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v) {
		this.bar.presenter.incrementRightScore();		
	}
}
