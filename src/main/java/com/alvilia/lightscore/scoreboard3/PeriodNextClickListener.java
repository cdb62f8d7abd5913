/*
 * Forwards each click to the toolbar's scoreboard, which moves on to its next period.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class PeriodNextClickListener implements View.OnClickListener {
	final MatchToolbar toolbar;
	
	PeriodNextClickListener(MatchToolbar origin){
		toolbar = origin;
	}
	
	@Override
	public void onClick(View v) {
		toolbar.scoreboard.nextPeriod();
	}
}
