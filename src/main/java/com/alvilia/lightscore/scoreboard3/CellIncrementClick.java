package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class CellIncrementClick implements View.OnClickListener {
	final MatchToolbar cell;
	
	CellIncrementClick(MatchToolbar origin){
		cell = origin;
	}

	@Override
	public void onClick(View v) {
		cell.scoreboard.startOrResumeTimer();
	}
}
