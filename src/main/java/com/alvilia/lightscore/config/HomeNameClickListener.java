/*
 * On a tap, opens TeamNameDialog with the home label's current text and two callbacks that reach
 * the activity through this listener's scoreboard field.
 */
package com.alvilia.lightscore.config;

import android.view.View;

import com.alvilia.lightscore.ui.TeamNameDialog;

class HomeNameClickListener implements View.OnClickListener {
	
	final ScoreboardView scoreboard;
	
	HomeNameClickListener( ScoreboardView value ) {
		scoreboard = value;
	}

	@Override
	public void onClick(View v) {
		TeamNameDialog.show( scoreboard.getContext(),
				scoreboard.homeNameLabel.getText(),
				new HomeNameCallback( this ),
				new HomeNameCancelCallback( this ));
	}

}
