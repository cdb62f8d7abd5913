/*
 * Starts or resumes the match timer through the toolbar's presenter on each tap of its button.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class MatchTimerStartListener implements View.OnClickListener
{
	final Toolbar toolbar;
	
	MatchTimerStartListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public void onClick( View view ) 
	{
		toolbar.controller.startOrResumeTimer();
	}
}
