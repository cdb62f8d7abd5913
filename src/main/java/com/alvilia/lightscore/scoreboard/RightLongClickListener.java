/*
 * On long press, builds a right-side ScoreMenu and shows it anchored to the pressed view;
 * returning true consumes the press.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class RightLongClickListener implements View.OnLongClickListener  
	{
		final ScoreToolbar toolbar;
		
		RightLongClickListener(ScoreToolbar toolbar) {
			this.toolbar = toolbar;
		}
		
		@Override
		public boolean onLongClick(View v) {
			ScoreMenu menu = new ScoreMenu(toolbar.getContext(), toolbar.controller, false);
			menu.showPopup(v); 
			return true;
		}
	}
