/*
 * On long press, opens a score adjust popup for the right team, anchored at the pressed view, and
 * consumes the event.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class RightAddLongClickListener implements View.OnLongClickListener {
	final ScoreButtonBar bar;
	
	RightAddLongClickListener(ScoreButtonBar bar) {
		this.bar = bar;
	}
	
	@Override
	public boolean onLongClick(View v) {
		new ScoreAdjustPopup(this.bar.getContext(), this.bar.presenter, false).show(v);
		return true;
	}
}
