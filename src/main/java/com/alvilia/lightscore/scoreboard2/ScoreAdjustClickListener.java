/*
 * Click handler for the score adjust popup's top button. It takes one point off the left or right
 * team, chosen by isHome, with a floor of zero.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class ScoreAdjustClickListener implements View.OnClickListener {
	final ScoreAdjustPopup popup;
	
	ScoreAdjustClickListener(ScoreAdjustPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (this.popup.isHome) {
			this.popup.presenter.decrementLeftScore();		
		} else {
			this.popup.presenter.decrementRightScore();
		}
	}
}
