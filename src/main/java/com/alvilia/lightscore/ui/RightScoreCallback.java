/*
 * Writes a score confirmed in the score dialog to the host's right score.
 */
package com.alvilia.lightscore.ui;

class RightScoreCallback implements ScoreCallback {
	final ModifyClickListener owner;

	RightScoreCallback(ModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onScoreChanged(int score) {
		owner.panel.host.setRightScore(score);
	}

}
