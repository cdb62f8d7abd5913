package com.alvilia.lightscore.ui;

import android.view.View;

class FoulToggleListener implements View.OnClickListener {
	final FoulButtonsView owner;
	
	FoulToggleListener(FoulButtonsView owner){
		this.owner = owner;
	}
	
	public void onClick(View v) {
		if(owner.cancelMode)
			owner.callback.decrementLeftFouls();
		else
			owner.callback.decrementRightFouls();
	}

}
