/*
 * Click handler that asks the owning toolbar's shared controller to add one point to the left
 * score.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class LeftScoreClickListener implements View.OnClickListener
{
	private final ScoreToolbar owner;

	LeftScoreClickListener(ScoreToolbar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.controller.incrementLeftScore();
	}
}
