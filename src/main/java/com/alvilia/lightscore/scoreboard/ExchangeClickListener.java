/*
 * Passes a click on the exchange button to owner's controller as swapSides; the clicked view is
 * unused.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {

	final ControlBar owner;

	ExchangeClickListener(ControlBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actions.swapSides();
	}

}
