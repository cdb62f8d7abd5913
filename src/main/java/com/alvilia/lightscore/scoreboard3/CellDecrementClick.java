package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class CellDecrementClick implements View.OnClickListener {
	final MatchToolbar cell;
	
	CellDecrementClick(MatchToolbar origin){
		cell = origin;
	}

	@Override
	public void onClick(View v) {
		cell.scoreboard.pauseOrResumeTimer();
	}
}
