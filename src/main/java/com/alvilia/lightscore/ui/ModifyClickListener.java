/*
 * Plays a click sound and opens the score dialog prefilled with one side's current score, left for
 * a home panel and right otherwise. It then dismisses the panel's popup, which needs openDialog to
 * have run first.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

import com.alvilia.lightscore.sound.SoundManager;

class ModifyClickListener implements View.OnClickListener {

	final ScorePanel panel;

	ModifyClickListener(ScorePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.isHome)
		{
			SoundManager.instance.playClick();
			ScoreDialog.showScoreDialog(panel.getContext(), panel.host.getLeftScore(), new LeftScoreCallback(this), new NoOpModifyCancel(this));
		}
		else
		{
			SoundManager.instance.playClick();
			ScoreDialog.showScoreDialog(panel.getContext(), panel.host.getRightScore(), new RightScoreCallback(this), new NoOpAddCancel(this));
		}
		panel.dialog.dismiss();
	}

}
