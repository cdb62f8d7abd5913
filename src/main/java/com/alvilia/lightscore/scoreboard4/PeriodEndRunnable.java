/*
 * Delayed task run after match timer 1 finishes. It sends a zero time text to the device and, only
 * if that succeeds, stops and freezes the clock, clears the pause-once and count-up flags, and
 * zeroes the shown time.
 */
package com.alvilia.lightscore.scoreboard4;

import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;

class PeriodEndRunnable implements Runnable
{
	final ScoreboardController controller;

	PeriodEndRunnable(ScoreboardController controller)
	{
		this.controller = controller;
	}

	@Override
	public void run()
	{
		UpdateMatchTimeTextCommand timeTextCommand = new UpdateMatchTimeTextCommand();
		timeTextCommand.setTime(0);

		if (controller.dispatchEvent(timeTextCommand) == false)
			return;

		controller.clockRunning = false;
		controller.timerFrozen = true;
		controller.clockPaused = false;

		controller.halfTimeSent = false;
		controller.endSent = false;
		
		controller.countUpStarted = false;

		controller.format.setMatchTime(0);
	}
}
