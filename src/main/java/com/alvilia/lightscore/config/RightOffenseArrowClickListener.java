/*
 * Handles taps on the scoreboard's right offense arrow by calling the activity's showMessage with
 * ViewType.vtRightOffenseArrowView.
 */
package com.alvilia.lightscore.config;

import android.view.View;

import com.alvilia.lightscore.ViewType;

class RightOffenseArrowClickListener implements View.OnClickListener {

	final ScoreboardView scoreboard;
	
	RightOffenseArrowClickListener( ScoreboardView value ) {
		scoreboard = value;
	}
	
	@Override
	public void onClick(View view) {
		scoreboard.activity.showMessage( ViewType.vtRightOffenseArrowView );
	}

}
