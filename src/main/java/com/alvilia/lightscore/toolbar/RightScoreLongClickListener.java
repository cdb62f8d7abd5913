/*
 * Long-press handler that opens a ScorePanel with the flag false, anchored to the pressed view;
 * returning true consumes the press.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class RightScoreLongClickListener implements View.OnLongClickListener {

	final ScoreToolbar toolbar;
	
	RightScoreLongClickListener(ScoreToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public boolean onLongClick(View v) {
		new ScorePanel(toolbar.getContext(), this.toolbar.presenter, false).showPopup(v);
		return true;
	}

}
