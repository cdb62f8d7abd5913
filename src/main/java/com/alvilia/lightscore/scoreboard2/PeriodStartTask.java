/*
 * Runnable posted by the presenter three seconds after the match timer finishes. It resends the
 * period length as the clock text. Only when that dispatch succeeds does it clear the running and
 * paused flags, freeze the clock against later timer notifications and show the full period time.
 */
package com.alvilia.lightscore.scoreboard2;

import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.settings.SettingsManager;

// Puts the match clock back to the configured time after a period has ended.
class PeriodStartTask implements Runnable {
	final ScoreboardPresenter presenter;
	
	PeriodStartTask(ScoreboardPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void run() {
		UpdateMatchTimeTextCommand cmd = new UpdateMatchTimeTextCommand();
		cmd.setTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
		boolean succeeded = this.presenter.dispatchEvent(cmd);
		if (succeeded) {
			this.presenter.timerRunning = false;
			this.presenter.clockFrozen = true;
			this.presenter.timerPaused = false;
			this.presenter.format.setMatchTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
		}		
	}
}
