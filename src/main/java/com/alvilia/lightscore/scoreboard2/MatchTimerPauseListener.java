/*
 * Toggles pausing of the match timer through the toolbar's presenter on each tap.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class MatchTimerPauseListener implements View.OnClickListener
{
	final Toolbar toolbar;
	
	MatchTimerPauseListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public void onClick( View view ) 
	{
		toolbar.controller.togglePause();
	}
}
