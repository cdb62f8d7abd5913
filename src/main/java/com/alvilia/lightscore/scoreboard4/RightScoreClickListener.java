/*
 * Click handler that asks the owning toolbar's shared controller to add one point to the right
 * score.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class RightScoreClickListener implements View.OnClickListener
{
	private final ScoreToolbar owner;

	RightScoreClickListener(ScoreToolbar owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.controller.incrementRightScore();
	}
}
