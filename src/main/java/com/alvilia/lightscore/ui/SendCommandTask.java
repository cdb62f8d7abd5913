package com.alvilia.lightscore.ui;

import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.settings.SettingsManager;

class SendCommandTask implements Runnable {
	final ScoreboardPresenter presenter;
	
    SendCommandTask(ScoreboardPresenter presenter){
    	this.presenter = presenter;
    }

    public void run() {
    	UpdateMatchTimeTextCommand command = new UpdateMatchTimeTextCommand();
    	
    	command.setTime(SettingsManager.instance.getBasketballSettings().getRemainingTime());
    	
    	if(presenter.sendCommand(command)) {
    		presenter.timerRunning = false;
    		presenter.timerHold = true;
    		presenter.timerPaused = false;
    		
    		presenter.matchTimeView.setTime(SettingsManager.instance.getBasketballSettings().getRemainingTime());
    	}
    }
}
