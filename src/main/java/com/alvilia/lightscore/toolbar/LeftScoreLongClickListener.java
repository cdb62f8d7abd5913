/*
 * Long-press handler that opens a ScorePanel with the flag true, anchored to the pressed view;
 * returning true consumes the press.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class LeftScoreLongClickListener implements View.OnLongClickListener {

	final ScoreToolbar toolbar;
	
	LeftScoreLongClickListener(ScoreToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public boolean onLongClick(View v) {
		new ScorePanel(toolbar.getContext(), this.toolbar.presenter, true).showPopup(v);
		return true;
	}

}
