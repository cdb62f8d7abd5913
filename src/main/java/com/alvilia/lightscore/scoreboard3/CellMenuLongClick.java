package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class CellMenuLongClick implements View.OnLongClickListener {
	final MatchToolbar cell;
	
	CellMenuLongClick(MatchToolbar origin){
		cell = origin;
	}
	
	@Override
	public boolean onLongClick(View v) {
		new PeriodButtonPanel(cell.getContext(), cell.scoreboard).showAt(v);
		return true;
	}
}
