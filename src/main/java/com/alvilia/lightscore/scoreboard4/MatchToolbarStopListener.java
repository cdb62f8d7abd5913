/*
 * Click handler for the stop button that calls the controller's cancelClock, with no state checks
 * of its own.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarStopListener implements View.OnClickListener {

	//*****************************
	// Constructor
	//*****************************
	
	final MatchToolbar owner;
	
	MatchToolbarStopListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//*****************************
	// Event handler
	//*****************************
	
	@Override
	public void onClick(View v) {
		
		owner.actions.cancelClock();
		
	}
}
