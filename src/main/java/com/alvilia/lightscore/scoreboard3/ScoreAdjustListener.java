/*
 * Click listener that subtracts the panel's points from the left or right score, chosen by
 * leftSide, clamped at zero.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class ScoreAdjustListener implements View.OnClickListener
{
	final ScoreButtonPanel panel;

	ScoreAdjustListener(ScoreButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.leftSide) {
			panel.scoreboard.subtractLeftScore(panel.points);
		} else {
			panel.scoreboard.subtractRightScore(panel.points);
		}
	}
}
