/*
 * Opens the time-entry popup for the match timer only when the timer has been started and is
 * paused. Otherwise it shows a short toast: status_nomodifytimer if the timer has not started,
 * status_pausetimer if it is still running.
 */
package com.alvilia.lightscore.scoreboard2;

import android.view.View;
import android.widget.Toast;

import com.alvilia.lightscore.R;
import com.alvilia.lightscore.TimeEntryPopup;

class MatchTimerMoreListener implements View.OnClickListener
{
	final Toolbar toolbar;
	
	MatchTimerMoreListener( Toolbar toolbar )
	{
		this.toolbar = toolbar;
	}

	@Override
	public void onClick( View v ) 
	{
		if( toolbar.controller.isTimerStarted() == false )
		{
			Toast.makeText( toolbar.context,
					toolbar.context.getString( R.string.status_nomodifytimer ), 
					Toast.LENGTH_SHORT )
					.show();
		}
		else if( toolbar.controller.isTimerRunningNotPaused() )
		{
			Toast.makeText( toolbar.context,
					toolbar.context.getString( R.string.status_pausetimer ),
					Toast.LENGTH_SHORT )
					.show();
		}
		else
		{
			// Any earlier popup is dismissed first, so at most one stays open.
			if( toolbar.timerMenu != null )
				toolbar.timerMenu.dismiss();
			
			toolbar.timerMenu = new TimeEntryPopup( toolbar.getContext(), toolbar.controller );
			toolbar.timerMenu.show( v );
		}
	}
}
