/*
 * Click handler for the pause button. Each press calls the controller's single pause-or-resume
 * toggle, so the same button both pauses and resumes the clock.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarPauseListener implements View.OnClickListener {

	//*****************************
	// Constructor
	//*****************************
	
	final MatchToolbar owner;
	
	MatchToolbarPauseListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//*****************************
	// Event handler
	//*****************************
	
	@Override
	public void onClick(View v) {
		
		owner.actions.pauseOrResumeClock();
		
	}
}
