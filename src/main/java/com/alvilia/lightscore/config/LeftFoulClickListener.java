/*
 * Handles taps on the scoreboard's left foul digit by calling the activity's showMessage with
 * ViewType.vtLeftFoulView.
 */
package com.alvilia.lightscore.config;

import android.view.View;

import com.alvilia.lightscore.ViewType;

class LeftFoulClickListener implements View.OnClickListener {

	final ScoreboardView scoreboard;
	
	LeftFoulClickListener( ScoreboardView value ) {
		scoreboard = value;
	}
	
	@Override
	public void onClick(View view) {
		scoreboard.activity.showMessage( ViewType.vtLeftFoulView );
	}

}
