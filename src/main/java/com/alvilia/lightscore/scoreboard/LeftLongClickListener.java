/*
 * On long press, builds a left-side ScoreMenu and shows it anchored to the pressed view; returning
 * true consumes the press.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class LeftLongClickListener implements View.OnLongClickListener 
	{
		final ScoreToolbar toolbar;
		
		LeftLongClickListener(ScoreToolbar toolbar) {
			this.toolbar = toolbar;
		}
		
		@Override
		public boolean onLongClick(View v) {
			ScoreMenu menu = new ScoreMenu(toolbar.getContext(), toolbar.controller, true);
			menu.showPopup(v); 
			return true;
		}
	}
