/*
 * Forwards each click to the toolbar's scoreboard, which stops its timer.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class TimerStopClickListener implements View.OnClickListener {
	final MatchToolbar toolbar;
	
	TimerStopClickListener(MatchToolbar origin){
		toolbar = origin;
	}

	@Override
	public void onClick(View v) {
		toolbar.scoreboard.stopTimer();
	}
}
