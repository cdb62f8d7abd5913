/*
 * Handles taps on the scoreboard's match clock by calling the activity's showMessage with
 * ViewType.vtMatchTimeView.
 */
package com.alvilia.lightscore.config;

import android.view.View;

import com.alvilia.lightscore.ViewType;

class MatchTimeClickListener implements View.OnClickListener {

	final ScoreboardView scoreboard;
	
	MatchTimeClickListener( ScoreboardView value ) {
		scoreboard = value;
	}
	
	@Override
	public void onClick(View view) {
		scoreboard.activity.showMessage( ViewType.vtMatchTimeView );
	}

}
