/*
 * Runnable that sends a zero match-time command through its scoreboard and, only if dispatch
 * succeeds, marks the timer stopped and frozen and shows zero on the display.
 */
package com.alvilia.lightscore.scoreboard3;

import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;

class DelayedStopTask implements Runnable
{
	final MatchScoreboard owner;

    DelayedStopTask(MatchScoreboard scoreboard) {
        this.owner = scoreboard;
    }

    @Override
    public void run()
    {
		UpdateMatchTimeTextCommand cmd = new UpdateMatchTimeTextCommand();
		cmd.setTime(0);
		if (owner.dispatchEvent(cmd)) {
			owner.timerStarted = false;
			owner.timeFrozen = true;
			owner.timerPaused = false;
			owner.format.setMatchTime(0);
		}
    }
}
