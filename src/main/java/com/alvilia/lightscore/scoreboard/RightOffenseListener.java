/*
 * On each click, tells the owning toolbar's controller to mark the right side as on offense.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class RightOffenseListener implements View.OnClickListener 
	{
		final ScoreToolbar toolbar;
		
		RightOffenseListener(ScoreToolbar toolbar) {
			this.toolbar = toolbar;
		}
		
		@Override
		public void onClick(View v) {
			toolbar.controller.setRightOffense();
		}
	}
