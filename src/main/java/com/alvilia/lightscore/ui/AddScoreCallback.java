package com.alvilia.lightscore.ui;

class AddScoreCallback implements ScoreCallback {
	final ModifyClickListener owner;

	AddScoreCallback(ModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onScoreChanged(int score) {
		owner.panel.host.setRightScore(score);
	}

}
