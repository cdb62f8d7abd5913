/*
 * Click handler that takes one set away from the panel's side: the left side when the panel is
 * home, otherwise the right.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class SetAdjustListener implements View.OnClickListener 
{
	final SetButtonPanel panel;
	
	SetAdjustListener(SetButtonPanel panel)
	{
		this.panel = panel;
	}
	
	public void onClick(View v) 
	{
		if (panel.isHome)
		{
			panel.controller.decrementLeftSet();
		}
		else 
		{
			panel.controller.decrementRightSet();
		}
	}
}
