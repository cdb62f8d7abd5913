/*
 * Click handler that closes the owning panel's popup; showPopup must have been called first.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class FoulDismissListener implements View.OnClickListener {
	final FoulButtonsView owner;
	
	FoulDismissListener(FoulButtonsView owner){
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.popup.dismiss(); 
	}

}
