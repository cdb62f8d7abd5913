/*
 * Sends the horn command through the toolbar's presenter on each tap of the buzzer button.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;

class BuzzerClickListener implements View.OnClickListener
{
	final Toolbar toolbar;
	
	BuzzerClickListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public void onClick( View view ) 
	{
		toolbar.controller.sendHorn();
	}
}
