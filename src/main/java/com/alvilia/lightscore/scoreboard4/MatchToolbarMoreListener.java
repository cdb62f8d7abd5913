/*
 * Click handler for the more button that opens a time-entry popup, but only while the clock has
 * started and is paused. In any other state it shows a short toast and returns.
 */
package com.alvilia.lightscore.scoreboard4;

import android.view.View;
import android.widget.Toast;

import com.alvilia.lightscore.R;
import com.alvilia.lightscore.TimeEntryPopup;

class MatchToolbarMoreListener implements View.OnClickListener {

	//****************************
	// Constructor
	//****************************
	
	final MatchToolbar owner;
	
	MatchToolbarMoreListener(MatchToolbar owner) {
		this.owner = owner;
	}
	
	//****************************
	// Event handler
	//****************************
	
	@Override
	public void onClick(View v) {
		
		// Cannot modify time if not started
		if (!owner.actions.isClockStarted()) {
			
			Toast
				.makeText(owner.context, owner.context.getString(R.string.status_nomodifytimer), Toast.LENGTH_SHORT)
				.show();
			return;
		}
		// Must pause clock before modifying time
		else if (owner.actions.isClockRunning()) {
			
			Toast
				.makeText(owner.context, owner.context.getString(R.string.status_pausetimer), Toast.LENGTH_SHORT)
				.show();
			return;
		}
			
		// Dismiss last one if needed
		if (owner.moreMenu != null) owner.moreMenu.dismiss();
		
		// Create popup
		owner.moreMenu = new TimeEntryPopup(owner.getContext(), owner.actions);
		owner.moreMenu.show(v);
	
	}
}
