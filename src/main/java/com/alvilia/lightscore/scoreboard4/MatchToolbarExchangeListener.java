/*
 * Click handler for the exchange button that asks the toolbar's controller to swap the two scores,
 * with no checks of its own.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarExchangeListener implements View.OnClickListener {

	//********************
	// Constructor
	//********************
	
	final MatchToolbar owner;
	
	MatchToolbarExchangeListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//********************
	// Event handler
	//********************
	
	@Override
	public void onClick(View v) {
		
		owner.actions.swapScores();
		
	}

}
