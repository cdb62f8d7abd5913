/*
 * Closes the popup that the panel's showPopup stored, so showPopup must run first.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class GameDismissListener implements View.OnClickListener 
{
	final GameButtonPanel panel;
	
	GameDismissListener(GameButtonPanel panel)
	{
		this.panel = panel;
	}

	public void onClick(View v) 
	{
		panel.popup.dismiss();
	}
}
