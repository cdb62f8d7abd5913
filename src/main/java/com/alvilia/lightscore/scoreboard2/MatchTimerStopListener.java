/*
 * Resets the match timer through the toolbar's presenter when its button is tapped.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class MatchTimerStopListener implements View.OnClickListener
{
	final Toolbar toolbar;
	
	MatchTimerStopListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public void onClick( View view ) 
	{
		toolbar.controller.resetTimer();
	}
}
