/*
 * Click handler for the start button that asks the toolbar's controller to start the clock, with
 * no state checks of its own.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarStartListener implements View.OnClickListener {

	//*****************************
	// Constructor
	//*****************************
	
	final MatchToolbar owner;
	
	MatchToolbarStartListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//*****************************
	// Event handler
	//*****************************
	
	@Override
	public void onClick(View v) {
		
		owner.actions.startClock();
		
	}
}
