/*
 * Closes the PeriodMenu's popup; popup starts null and is set only by showPopup, which must have
 * run first.
 */
package com.alvilia.lightscore.scoreboard;

import android.view.View;

class PeriodMenuDismissListener implements View.OnClickListener 
	{
		final PeriodMenu menu;
		
		PeriodMenuDismissListener(PeriodMenu menu) {
			this.menu = menu;
		}
		
		@Override
		public void onClick(View v) {
			menu.popup.dismiss();
		}
	}
