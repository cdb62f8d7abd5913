/*
 * Handles the positive button of the reset dialog by going from its owner to the panel, then to
 * the activity, and resetting the match there.
 */
package com.alvilia.lightscore;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {

	final ResetClickListener owner;
	
	ResetConfirmListener(ResetClickListener owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	owner.panel.activity.resetGame();
    }
}
