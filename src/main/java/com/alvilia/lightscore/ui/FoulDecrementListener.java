/*
 * Click handler that removes one foul from the left side when its panel is for home, and from the
 * right side otherwise.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class FoulDecrementListener implements View.OnClickListener {
	final FoulButtonsView owner;
	
	FoulDecrementListener(FoulButtonsView owner){
		this.owner = owner;
	}
	
	public void onClick(View v) {
		if(owner.isHome)
			owner.callback.decrementLeftFouls();
		else
			owner.callback.decrementRightFouls();
	}

}
