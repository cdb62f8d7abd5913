/*
 * Long-press handler for the period button that opens a new PeriodPanel anchored to the pressed
 * view. It returns true so the press is consumed and the plain click handler does not also advance
 * the period.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;

class MatchToolbarPeriodLongListener implements View.OnLongClickListener {

	//*****************************
	// Constructor
	//*****************************
	
	final MatchToolbar owner;
	
	MatchToolbarPeriodLongListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//*****************************
	// Event handler
	//*****************************

	@Override
	public boolean onLongClick(View v) {
		
		PeriodPanel periodPanel = new PeriodPanel(owner.getContext(), owner.actions);
		periodPanel.show(v);
		
		return true;
	}
	
}
