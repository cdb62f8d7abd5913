/*
 * Click handler for the buzzer button that asks the toolbar's controller to sound the horn, with
 * no checks of its own.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarBuzzerListener implements View.OnClickListener {

	//******************
	//Constructor
	//******************
	
	final MatchToolbar owner;
	
	MatchToolbarBuzzerListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//******************
	// Event handler
	//******************
	
	@Override
	public void onClick(View v) {

		// Activate horn.
		owner.actions.sendHorn();
	
	}
		
}
