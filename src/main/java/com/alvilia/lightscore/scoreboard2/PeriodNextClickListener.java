/*
 * Moves to the next period through the toolbar's presenter on each tap of the period button.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class PeriodNextClickListener implements View.OnClickListener
{
	final Toolbar toolbar;
	
	PeriodNextClickListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public void onClick( View view ) 
	{
		toolbar.controller.nextPeriod();
	}
}
