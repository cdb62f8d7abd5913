/*
 * Receives the name entered in the guest team-name dialog and passes it to the activity's
 * showMessage with ViewType.vtTeamBName.
 */
package com.alvilia.lightscore.config;

import com.alvilia.lightscore.ViewType;
import com.alvilia.lightscore.ui.NameCallback;

class GuestNameCallback implements NameCallback {

	final GuestNameClickListener owner;
	
	GuestNameCallback( GuestNameClickListener value ) {
		owner = value;
	}
	
	@Override
	public void onNameEntered(String name) {
		owner.scoreboard.activity.showMessage( ViewType.vtTeamBName, name );
	}

}
