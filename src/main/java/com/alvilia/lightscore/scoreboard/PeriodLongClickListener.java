/*
 * A long press shows a new PeriodMenu anchored to the pressed view; returning true consumes the
 * press, so no click follows.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class PeriodLongClickListener implements View.OnLongClickListener {

	final ControlBar owner;

	PeriodLongClickListener(ControlBar owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		PeriodMenu menu = new PeriodMenu(owner.getContext(), owner.actions);
		menu.showPopup(v);
		return true;
	}

}
