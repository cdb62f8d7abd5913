/*
 * On each click, tells the owning toolbar's controller to mark the left side as on offense.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class LeftOffenseListener implements View.OnClickListener 
	{
		final ScoreToolbar toolbar;
		
		LeftOffenseListener(ScoreToolbar toolbar) {
			this.toolbar = toolbar;
		}
		
		@Override
		public void onClick(View v) {
			toolbar.controller.setLeftOffense();
		}
	}
