/*
 * Forwards each click to the toolbar's scoreboard, which starts its timer or resumes it.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class TimerStartClickListener implements View.OnClickListener {
	final MatchToolbar toolbar;
	
	TimerStartClickListener(MatchToolbar origin){
		toolbar = origin;
	}

	@Override
	public void onClick(View v) {
		toolbar.scoreboard.startOrResumeTimer();
	}
}
