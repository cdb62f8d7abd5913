/*
 * Click handler for the period button that advances the match to the next period through the
 * toolbar's controller.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarPeriodListener implements View.OnClickListener {

	//***********************
	// Constructor
	//***********************
	
	final MatchToolbar owner;
	
	MatchToolbarPeriodListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//***********************
	// Event handler
	//***********************

	@Override
	public void onClick(View v) {
		
		owner.actions.nextPeriod();
		
	}
}
