/*
 * Closes the popup that showPopup stored on the panel; it only works after showPopup has run.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class SetDismissListener implements View.OnClickListener 
{
	final SetButtonPanel panel;
	
	SetDismissListener(SetButtonPanel panel)
	{
		this.panel = panel;
	}

	public void onClick(View v) 
	{
		panel.popup.dismiss();
	}
}
