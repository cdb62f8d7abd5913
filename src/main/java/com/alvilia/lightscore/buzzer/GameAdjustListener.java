/*
 * Click handler that takes one game away from the panel's side: the left side when the panel is
 * home, otherwise the right.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class GameAdjustListener implements View.OnClickListener 
{
	final GameButtonPanel panel;
	
	GameAdjustListener(GameButtonPanel panel)
	{
		this.panel = panel;
	}
	
	public void onClick(View v) 
	{
		if (panel.isHome)
		{
			panel.controller.decrementLeftGame();
		}
		else 
		{
			panel.controller.decrementRightGame();
		}
	}
}
