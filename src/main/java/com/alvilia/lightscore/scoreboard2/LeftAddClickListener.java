/*
 * Bar click handler that adds one point to the left score through the bar's presenter.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class LeftAddClickListener implements View.OnClickListener {
	final ScoreButtonBar bar;
	
	LeftAddClickListener(ScoreButtonBar bar) {
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v) {
		this.bar.presenter.incrementLeftScore();		
	}
}
