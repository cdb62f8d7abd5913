/*
 * Handles the negative button of the reset dialog by doing nothing. The AlertDialog still closes,
 * because a button click dismisses it.
 */
package com.alvilia.lightscore;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {

	final ResetClickListener owner;
	
	ResetCancelListener(ResetClickListener owner){
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// Do nothing
    }
}
