/*
 * Passes a click on the bar's buzzer button to owner's controller as sendHorn; the clicked view is
 * unused.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class BuzzerClickListener implements View.OnClickListener {

	final ControlBar owner;

	BuzzerClickListener(ControlBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actions.sendHorn();
	}

}
