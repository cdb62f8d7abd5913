/*
 * On each click, asks the owning ScoreToolbar's controller to add one point to the right score.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class RightIncrementListener implements View.OnClickListener 
	{
		final ScoreToolbar toolbar;
		
		RightIncrementListener(ScoreToolbar toolbar) {
			this.toolbar = toolbar;
		}
		
		@Override
		public void onClick(View v) {
			toolbar.controller.incrementRightScore();
		}
	}
