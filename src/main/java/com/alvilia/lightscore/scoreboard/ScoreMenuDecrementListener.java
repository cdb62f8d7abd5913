/*
 * Lowers the score of the side the ScoreMenu was built for, choosing by its isLeftTeam flag at
 * click time.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class ScoreMenuDecrementListener implements View.OnClickListener 
	{
		final ScoreMenu menu;
		
		ScoreMenuDecrementListener(ScoreMenu menu) {
			this.menu = menu;
		}
		
		@Override
		public void onClick(View v) {
			if (menu.isLeftTeam) {
				menu.controller.decrementLeftScore();
			} else {
				menu.controller.decrementRightScore();
			}
		}
	}
