package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class CellUndoClick implements View.OnClickListener {
	final MatchToolbar cell;
	
	CellUndoClick(MatchToolbar origin){
		cell = origin;
	}

	@Override
	public void onClick(View v) {
		cell.scoreboard.stopTimer();
	}
}
