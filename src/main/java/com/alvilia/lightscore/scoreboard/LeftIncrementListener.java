/*
 * On each click, asks the owning ScoreToolbar's controller to add one point to the left score.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class LeftIncrementListener implements View.OnClickListener
	{
		final ScoreToolbar toolbar;
		
		LeftIncrementListener(ScoreToolbar toolbar) {
			this.toolbar = toolbar;
		}
		
		@Override
		public void onClick(View v) {
			toolbar.controller.incrementLeftScore();
		}
	}
