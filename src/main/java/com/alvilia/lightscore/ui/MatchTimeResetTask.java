/*
 * Sends the configured period length as the match clock text. Only if the presenter accepts the
 * dispatch does it mark the timer stopped and held and update the presenter's own displayed match
 * time.
 */
package com.alvilia.lightscore.ui;

import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.settings.SettingsManager;

class MatchTimeResetTask implements Runnable {
	final ScoreboardPresenter presenter;
	
    MatchTimeResetTask(ScoreboardPresenter presenter){
    	this.presenter = presenter;
    }

    public void run() {
    	UpdateMatchTimeTextCommand command = new UpdateMatchTimeTextCommand();
    	
    	command.setTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
    	
    	if(presenter.dispatchEvent(command)) {
    		presenter.timerRunning = false;
    		presenter.timerHold = true;
    		presenter.timerPaused = false;
    		
    		presenter.format.setMatchTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
    	}
    }
}
