package com.alvilia.lightscore.ui;

class SetScoreCallback implements ScoreCallback {
	final ModifyClickListener owner;

	SetScoreCallback(ModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onScoreChanged(int score) {
		owner.panel.host.setLeftScore(score);
	}

}
