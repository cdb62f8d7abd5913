/*
 * Closes the ScoreMenu's popup; popup starts null and is set only by showPopup, which must have
 * run first.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class ScoreMenuDismissListener implements View.OnClickListener 
	{
		final ScoreMenu menu;
		
		ScoreMenuDismissListener(ScoreMenu menu) {
			this.menu = menu;
		}
		
		@Override
		public void onClick(View v) {
			menu.popup.dismiss();
		}
	}
