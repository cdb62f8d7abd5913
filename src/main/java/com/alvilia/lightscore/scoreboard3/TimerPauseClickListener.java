/*
 * Forwards each click to the toolbar's scoreboard, which pauses its timer or resumes it.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class TimerPauseClickListener implements View.OnClickListener {
	final MatchToolbar toolbar;
	
	TimerPauseClickListener(MatchToolbar origin){
		toolbar = origin;
	}

	@Override
	public void onClick(View v) {
		toolbar.scoreboard.pauseOrResumeTimer();
	}
}
