/*
 * Receives the name entered in the home team-name dialog and passes it to the activity's
 * showMessage with ViewType.vtTeamAName.
 */
package com.alvilia.lightscore.config;

import com.alvilia.lightscore.ViewType;
import com.alvilia.lightscore.ui.NameCallback;

class HomeNameCallback implements NameCallback {

	final HomeNameClickListener owner;
	
	HomeNameCallback( HomeNameClickListener value ) {
		owner = value;
	}
	
	@Override
	public void onNameEntered(String name) {
		owner.scoreboard.activity.showMessage( ViewType.vtTeamAName, name );
	}

}
