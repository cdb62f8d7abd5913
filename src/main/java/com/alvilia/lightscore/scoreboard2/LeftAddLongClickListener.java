/*
 * On long press, opens a score adjust popup for the left team, anchored at the pressed view, and
 * consumes the event.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class LeftAddLongClickListener implements View.OnLongClickListener {
	final ScoreButtonBar bar;
	
	LeftAddLongClickListener(ScoreButtonBar bar) {
		this.bar = bar;
	}
	
	@Override
	public boolean onLongClick(View v) {
		new ScoreAdjustPopup(this.bar.getContext(), this.bar.presenter, true).show(v);
		return true;
	}
}
