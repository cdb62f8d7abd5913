package com.alvilia.lightscore.scoreboard3;

import android.view.View;

/**
 * On a long click, opens a PeriodButtonPanel beside the pressed view for the toolbar's scoreboard.
 */
class PeriodNextLongClickListener implements View.OnLongClickListener {
	final MatchToolbar toolbar;
	
	PeriodNextLongClickListener(MatchToolbar origin){
		toolbar = origin;
	}
	
	@Override
	public boolean onLongClick(View v) {
		new PeriodButtonPanel(toolbar.getContext(), toolbar.scoreboard).showAt(v);
		// Returning true consumes the long click, so the view does not also fire its ordinary
		// click.
		return true;
	}
}
