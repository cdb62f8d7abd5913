/*
 * Click handler that closes the score adjust popup's window; it relies on show having run first.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class ScoreAdjustDismissListener implements View.OnClickListener {
	final ScoreAdjustPopup popup;
	
	ScoreAdjustDismissListener(ScoreAdjustPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		this.popup.popup.dismiss();
	}
}
