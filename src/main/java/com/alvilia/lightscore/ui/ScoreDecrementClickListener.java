package com.alvilia.lightscore.ui;

import android.view.View;

/**
 * isHome selects the left score, otherwise the right score is decremented.
 */
class ScoreDecrementClickListener implements View.OnClickListener {

	final ScorePanel owner;

	ScoreDecrementClickListener(ScorePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.isHome) {
			owner.host.decrementLeftScore();
		} else {
			owner.host.decrementRightScore();
		}
	}
}
