/*
 * On a long press, opens a PeriodPopup anchored on the pressed button.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class PeriodNextLongClickListener implements View.OnLongClickListener
{
	final Toolbar toolbar;
	
	PeriodNextLongClickListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public boolean onLongClick( View v ) 
	{
		PeriodPopup popupMenu = new PeriodPopup( toolbar.getContext(), toolbar.controller );
		popupMenu.show( v );
		
		// Returning true consumes the long press, so the short-click listener does not also
		// advance the period.
		return true;
	}
}
