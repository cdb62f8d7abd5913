/*
 * Click handler for the panel's centre button. It lowers the left score when the panel belongs to
 * the home side and the right score otherwise.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

//*********************************************************************
// Listeners
//*********************************************************************
class ScorePanelCenterListener implements View.OnClickListener {

	//*******************
	// Variables
	//*******************
	
	final ScoreButtonPanel owner;
	
	//*******************
	// Constructor
	//*******************
	
	ScorePanelCenterListener(ScoreButtonPanel owner) {
		this.owner = owner;
	}
	
	//*******************
	// Event handlers
	//*******************

	@Override
	public void onClick(View v) {
		
		// isHome is fixed when the panel is built, so every click on one panel always changes the
		// same side.
		if (owner.isHome) 
			owner.actions.decrementLeftScore();
		else 
			owner.actions.decrementRightScore();

	}
}
