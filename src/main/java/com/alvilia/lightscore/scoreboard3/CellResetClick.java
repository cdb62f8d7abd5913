package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class CellResetClick implements View.OnClickListener {
	final MatchToolbar cell;
	
	CellResetClick(MatchToolbar origin){
		cell = origin;
	}
	
	@Override
	public void onClick(View v) {
		cell.scoreboard.nextPeriod();
	}
}
