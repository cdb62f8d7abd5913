/*
 * Writes a score confirmed in the score dialog to the host's left score.
 */
package com.alvilia.lightscore.ui;

class LeftScoreCallback implements ScoreCallback {
	final ModifyClickListener owner;

	LeftScoreCallback(ModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onScoreChanged(int score) {
		owner.panel.host.setLeftScore(score);
	}

}
