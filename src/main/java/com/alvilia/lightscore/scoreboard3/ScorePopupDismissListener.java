/*
 * Click listener that dismisses the score panel's current popup, null until showAt runs.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;

class ScorePopupDismissListener implements View.OnClickListener
{
	final ScoreButtonPanel panel;

	ScorePopupDismissListener(ScoreButtonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.popup.dismiss();
	}
}
