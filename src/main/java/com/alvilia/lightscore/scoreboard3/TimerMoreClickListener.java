/*
 * On click, opens a time-entry popup for the scoreboard's timer only when the timer has been
 * started and is not running. In the other two cases it shows a short toast instead and changes
 * nothing.
 */
package com.alvilia.lightscore.scoreboard3;

import android.view.View;
import android.widget.Toast;

import com.alvilia.lightscore.R;
import com.alvilia.lightscore.TimeEntryPopup;

class TimerMoreClickListener implements View.OnClickListener {
	final MatchToolbar toolbar;
	
	TimerMoreClickListener(MatchToolbar origin){
		toolbar = origin;
	}
	
	@Override
	public void onClick(View v) {
		if(!toolbar.scoreboard.isTimerStarted()){
			Toast.makeText(toolbar.context, toolbar.context.getString(R.string.status_nomodifytimer), Toast.LENGTH_SHORT).show();
		}
		else {
			if(toolbar.scoreboard.isTimerRunning()){
				Toast.makeText(toolbar.context, toolbar.context.getString(R.string.status_pausetimer), Toast.LENGTH_SHORT).show();
			}
			else {
				// Dismisses any popup still open from an earlier click, so only one time-entry
				// popup is shown and timerMenu holds it.
				if(toolbar.timerMenu != null) toolbar.timerMenu.dismiss();
				toolbar.timerMenu = new TimeEntryPopup(toolbar.getContext(), toolbar.scoreboard);
				toolbar.timerMenu.show(v);
			}
		}
	}
}
