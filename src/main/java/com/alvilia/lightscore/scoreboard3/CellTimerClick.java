package com.alvilia.lightscore.scoreboard3;

import android.view.View;
import android.widget.Toast;

import com.alvilia.lightscore.R;
import com.alvilia.lightscore.TimeEntryPopup;

class CellTimerClick implements View.OnClickListener {
	final MatchToolbar cell;
	
	CellTimerClick(MatchToolbar origin){
		cell = origin;
	}
	
	@Override
	public void onClick(View v) {
		if(!cell.scoreboard.isTimerStarted()){
			Toast.makeText(cell.context, cell.context.getString(R.string.status_nomodifytimer), Toast.LENGTH_SHORT).show();
		}
		else {
			if(cell.scoreboard.isTimerRunning()){
				Toast.makeText(cell.context, cell.context.getString(R.string.status_pausetimer), Toast.LENGTH_SHORT).show();
			}
			else {
				if(cell.controller != null) cell.controller.dismiss();
				cell.controller = new TimeEntryPopup(cell.getContext(), cell.scoreboard);
				cell.controller.show(v);
			}
		}
	}
}
