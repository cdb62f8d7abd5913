/*
 * Click handler that takes one tennis point away from the panel's side: the left side when the
 * panel is home, otherwise the right.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class PointAdjustListener implements View.OnClickListener 
{
	final PointButtonPanel panel;
	
	PointAdjustListener(PointButtonPanel panel)
	{
		this.panel = panel;
	}
	
	public void onClick(View v) 
	{
		if (panel.isHome)
		{
			panel.controller.decrementLeftPoint();
		}
		else 
		{
			panel.controller.decrementRightPoint();
		}
	}
}
