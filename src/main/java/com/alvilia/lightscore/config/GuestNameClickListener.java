/*
 * On a tap, opens TeamNameDialog with the guest label's current text and two callbacks that reach
 * the activity through this listener's scoreboard field.
 */
package com.alvilia.lightscore.config;

import android.view.View;

import com.alvilia.lightscore.ui.TeamNameDialog;

class GuestNameClickListener implements View.OnClickListener {
	
	final ScoreboardView scoreboard;
	
	GuestNameClickListener( ScoreboardView value ) {
		scoreboard = value;
	}
	
	@Override
	public void onClick(View v) {
		TeamNameDialog.show(
			scoreboard.getContext(),
			scoreboard.guestNameLabel.getText(),
			new GuestNameCallback( this ),
			new GuestNameCancelCallback( this ) );
	}

}
