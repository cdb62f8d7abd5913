/*
 * Long-press handler that opens a score button panel for the left side (flag true) anchored to the
 * pressed view, and consumes the event.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class LeftScoreLongClickListener implements View.OnLongClickListener
{
	private final ScoreToolbar owner;

	LeftScoreLongClickListener(ScoreToolbar owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v)
	{
		ScoreButtonPanel panel = new ScoreButtonPanel(owner.getContext(),
			owner.controller, true);

		panel.showPopup(v);
		return true;
	}
}
