/*
 * Click handler for the panel's top button that closes the popup the panel is shown in. It relies
 * on showPopup having run first, since popup is assigned only there.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

//*****************************************************************************
// Top button click listener
//*****************************************************************************
class ScorePanelTopListener implements View.OnClickListener {

	//*******************
	// Variables
	//*******************
	
	final ScoreButtonPanel owner;
	
	//*******************
	// Constructor
	//*******************
	
	ScorePanelTopListener(ScoreButtonPanel owner) {
		this.owner = owner;
	}
	
	//*******************
	// Event handler
	//*******************

	@Override
	public void onClick(View v) {
		
		owner.popup.dismiss();
		
	}
}
