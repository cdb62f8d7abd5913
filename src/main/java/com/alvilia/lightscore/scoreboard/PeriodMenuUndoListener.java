/*
 * On each click, asks the PeriodMenu's controller to undo the last recorded point.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class PeriodMenuUndoListener implements View.OnClickListener 
	{
		final PeriodMenu menu;
		
		PeriodMenuUndoListener(PeriodMenu menu) {
			this.menu = menu;
		}
		
		@Override
		public void onClick(View v) {
			menu.controller.undoLastPoint();
		}
	}
