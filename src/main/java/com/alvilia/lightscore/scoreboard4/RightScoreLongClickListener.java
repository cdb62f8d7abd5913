/*
 * Long-press handler that opens a score button panel for the right side (flag false) anchored to
 * the pressed view, and consumes the event.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class RightScoreLongClickListener implements View.OnLongClickListener
{
	private final ScoreToolbar owner;

	RightScoreLongClickListener(ScoreToolbar owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v)
	{
		ScoreButtonPanel panel = new ScoreButtonPanel(owner.getContext(),
			owner.controller, false);

		panel.showPopup(v);
		return true;
	}
}
