/*
 * Closes the popup set by the panel's showPopup; it needs showPopup to run first.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class PointDismissListener implements View.OnClickListener 
{
	final PointButtonPanel panel;
	
	PointDismissListener(PointButtonPanel panel)
	{
		this.panel = panel;
	}

	public void onClick(View v) 
	{
		panel.popup.dismiss();
	}
}
