/*
 * Holds one match's state (period, two scores, team names and three timer flags), mirrors it into
 * the inherited format object and persists the non-timer part to SharedPreferences. Each score or
 * period change is first sent as a command through dispatchEvent, and local state, display and
 * saved data change only when that returns true. Timer notifications come back through
 * onMatchEvent, which updates the displayed time and the timer flags. The toolbar and score panel
 * views are built by createEditView and createDisplayView, and removeViews detaches both.
 */
package com.alvilia.lightscore.scoreboard3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvilia.lightscore.DeviceController;
import com.alvilia.lightscore.MainActivity;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.ScoreView;
import com.alvilia.lightscore.ViewType;
import com.alvilia.lightscore.command.Command;
import com.alvilia.lightscore.command.CommandType;
import com.alvilia.lightscore.command.CountMode;
import com.alvilia.lightscore.command.OffenseState;
import com.alvilia.lightscore.command.ResetCommand;
import com.alvilia.lightscore.command.TimerModifyCommand;
import com.alvilia.lightscore.command.TimerNotifyCommand;
import com.alvilia.lightscore.command.TimerPauseCommand;
import com.alvilia.lightscore.command.TimerResumeCommand;
import com.alvilia.lightscore.command.TimerStartCommand;
import com.alvilia.lightscore.command.TimerState;
import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.command.UpdateOffenseCommand;
import com.alvilia.lightscore.command.UpdatePeriodCommand;
import com.alvilia.lightscore.command.UpdateScoreCommand;
import com.alvilia.lightscore.command.UpdateShotClockTextCommand;
import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.settings.SettingsManager;
import com.alvilia.lightscore.sound.SoundManager;

public class MatchScoreboard extends ScoreView {
	
	/**
	 * At most one live instance of each view: recreating one detaches the earlier one from its
	 * LinearLayout parent first.
	 */
	private MatchToolbar matchToolbar;
	private ScoreToolbar scorePanel;
	/**
	 * Kept between 1 and 2 by setPeriod; loadState reads it unclamped.
	 */
	private int period = 1;
	/**
	 * timerStarted and timerPaused track timer 1, and timeFrozen stops timer 1 notifications from
	 * changing the displayed time; package-visible so DelayedStopTask can set them.
	 */
	boolean timerStarted = false;
	boolean timeFrozen = false;
	boolean timerPaused = false;
	private int leftScore = 0;
	private int rightScore = 0;
	private String teamAName = "";
	private String teamBName = "";
	
	private MainActivity activity;

	/**
	 * The foul and shot-clock fields are hidden with -1 and empty labels, and both offense arrows
	 * are turned off. activity must be assigned before loadState, which reads default team names
	 * through it.
	 */
	public MatchScoreboard(MainActivity activity, DeviceController controller, ScoreboardView sb) {
		super(controller, sb);
		this.activity = activity;
		
		format.setLeftFoul(-1);
		format.setRightFoul(-1);
		format.setPeriodLabel(activity.getString(R.string.scoreboard_period));
		format.setHomeFoulLabel("");
		format.setGuestFoulLabel("");
		format.setShotClockLabel("");
		format.setShotClock(-1);
		format.setLeftOffenseActive(false);
		format.setRightOffenseActive(false);

		loadState(this.activity);
	}

	private boolean loadState(Context context) {
		// Missing keys fall back to period 1, scores 0 and the localized home and guest names;
		// this always returns true.
		SharedPreferences data = context.getSharedPreferences("rugbyrecentdata", Context.MODE_PRIVATE);
		period = data.getInt("Period", 1);
		leftScore = data.getInt("LeftScore", 0);
		rightScore = data.getInt("RightScore", 0);
		teamAName = data.getString("TeamAName", activity.getString(R.string.scoreboard_home));
		teamBName = data.getString("TeamBName", activity.getString(R.string.scoreboard_guest));
		
		// Match time is not persisted, so every load starts the clock at zero with all timer flags
		// cleared.
		format.setMatchTime(0);
		format.setPeriod(period);
		timerStarted = false;
		timeFrozen = false;
		timerPaused = false;
		
		format.setLeftScore(leftScore);
		format.setRightScore(rightScore);
		format.setHomeName(teamAName);
		format.setGuestName(teamBName);
		return true;
	}
	
	/**
	 * Writes the same keys loadState reads; timer state is never saved, and the result of commit
	 * is ignored, so this always returns true.
	 */
	private boolean saveState(Context context) {
		SharedPreferences data = context.getSharedPreferences("rugbyrecentdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = data.edit();
		editor.putInt("Period", period);
		editor.putInt("LeftScore", leftScore);
		editor.putInt("RightScore", rightScore);
		editor.putString("TeamAName", teamAName);
		editor.putString("TeamBName", teamBName);
		editor.commit();
		return true;
	}
	
	@Override
	public ViewGroup createEditView(Context context) {
		// The cast requires the earlier toolbar to still be attached to a LinearLayout parent.
		if (matchToolbar != null) {
			((LinearLayout)matchToolbar.getParent()).removeView(matchToolbar);
		}
		matchToolbar = new MatchToolbar(context, this);
		return (ViewGroup)matchToolbar;
	}

	@Override
	public void removeViews() {
		if (matchToolbar != null) {
			((LinearLayout)matchToolbar.getParent()).removeView(matchToolbar);
		}
		if (scorePanel != null) {
			((LinearLayout)scorePanel.getParent()).removeView(scorePanel);
		}
		// Nulled so that a later create call skips the detach step.
		matchToolbar = null;
		scorePanel = null;
	}

	@Override
	public void onTimeChanged(int newTime) {
		// Timer id 1 is the match timer everywhere in this class; the display changes only after a
		// successful dispatch.
		SoundManager.instance.playClick();
		TimerModifyCommand cmd = new TimerModifyCommand();
		cmd.setTimer(1, newTime);
		if (dispatchEvent(cmd)) {
			format.setMatchTime(newTime);
		}
	}
	
	/**
	 * Perform necessary actions in response to an event
	 */
	@Override
	public void onMatchEvent(Command event) {
		// Only TimerNotify events are handled, and only for timer 1; timer 3 and every other id
		// are ignored.
		if(event.getType() == CommandType.TimerNotify) {
			TimerNotifyCommand c = (TimerNotifyCommand)event;
			int timerId = c.getId();
			if (timerId == 1) {
				if (!timeFrozen) {
					// Counting down with under a minute left uses the extra value as well: time 45
					// in CountDown takes the first branch, 45 in CountUp the plain one.
					if ((c.getCountMode() == CountMode.CountDown) && (c.getTime() < 60)) {
						format.setMatchTimeDisplay(c.getTime(), c.getValue());
					} else {
						// Otherwise show the plain time
						format.setMatchTime(c.getTime());
					}
				}
				// Flags are still updated while the time is frozen; Finished changes no flag here
				// and leaves that to DelayedStopTask.
				if (c.getTimerState() == TimerState.Timing) {
					timerStarted = true;
					timerPaused = false;
				} else if (c.getTimerState() == TimerState.Paused) {
					timerStarted = true;
					timerPaused = true;
				} else if (c.getTimerState() == TimerState.Finished) {
					// Play the buzzer sound
					SoundManager.instance.playBuzzer();
					// A no-argument Handler uses the calling thread's Looper, so this event must
					// arrive on a thread that has one; the task runs 3000 ms later.
					Handler handler = new Handler();
					// Reset the match time after 3 seconds
					handler.postDelayed(new DelayedStopTask(this), 3000);
				} else if (c.getTimerState() == TimerState.Canceled) {
					timerStarted = false;
					timerPaused = false;
				}
			} else if (timerId == 3) {
			}
		}
	}

	@Override
	public void updateView(ViewType vtType, String value) {
		// Taps on the offense, shot-clock and foul views do nothing. A match-time tap starts the
		// timer when it is not started and otherwise toggles pause; score taps add 1.
		if (vtType == ViewType.vtLeftOffenseArrowView) {
		} else if (vtType == ViewType.vtRightOffenseArrowView) {
		} else if (vtType == ViewType.vtMatchTimeView) {
			if (!timerStarted) {
				startOrResumeTimer();
			} else {
				pauseOrResumeTimer();
			}
		} else if (vtType == ViewType.vtShotClockView) {
		} else if (vtType == ViewType.vtLeftFoulView) {
		} else if (vtType == ViewType.vtRightFoulView) {
		} else if (vtType == ViewType.vtPeriodView) {
			nextPeriod();
		} else if (vtType == ViewType.vtLeftScoreView) {
			addLeftScore(1);
		} else if (vtType == ViewType.vtRightScoreView) {
			addRightScore(1);
		} else if (vtType == ViewType.vtTeamAName) {
			this.setTeamAName(value);
		} else if (vtType == ViewType.vtTeamBName) {
			this.setTeamBName(value);
		}
	}
	
	/**
	 * Team names are not sent to the device, only shown and saved.
	 */
	public void setTeamAName(String name) {
		teamAName = name;
		format.setHomeName(teamAName);
		saveState(activity);
	}

	@Override
	public ViewGroup createDisplayView(Context context) {
		if (scorePanel != null) {
			((LinearLayout)scorePanel.getParent()).removeView(scorePanel);
		}
		scorePanel = new ScoreToolbar(context, this);
		return (ViewGroup)scorePanel;
	}
	
	/**
	 * nextPeriod at period 2 asks for 3, which is clamped back to 2 and still dispatched;
	 * previousPeriod at 1 gives 0, clamped to 1.
	 */
	public void setPeriod(int newValue) {
		// For sanity, constrain the value between 1 and 2
		if (newValue < 1) {
			newValue = 1;
		} else if (newValue > 2) {
			newValue = 2;
		}

		UpdatePeriodCommand cmd = new UpdatePeriodCommand();
		cmd.setPeriod(newValue);
		if (dispatchEvent(cmd)) {
			period = newValue;
			// Now update the view
			format.setPeriod(period);
			// And finally save state
			saveState(activity);
		}
	}

	public void setTeamBName(String name) {
		teamBName = name;
		format.setGuestName(teamBName);
		saveState(activity);
	}

	// Resets the device and the match state to their defaults
	@Override
	public boolean resetMatch() {
		// Four commands run in order, each only if the previous one succeeded. If one fails,
		// earlier steps stay applied on both device and local state and nothing is saved; for
		// example a failed score command leaves time and period reset but scores and names
		// unchanged. Returns true only when all four succeed.
		boolean result = false;
		if (dispatchEvent(new ResetCommand())) {
			UpdateMatchTimeTextCommand timeCmd = new UpdateMatchTimeTextCommand();
			timeCmd.setTime(0);
			if (dispatchEvent(timeCmd)) {
				timerStarted = false;
				// Unlike stopTimer, reset unfreezes the time so notifications show again.
				timeFrozen = false;
				timerPaused = false;
				format.setMatchTime(0);
				UpdatePeriodCommand periodCmd = new UpdatePeriodCommand();
				periodCmd.setPeriod(1);
				if (dispatchEvent(periodCmd)) {
					period = 1;
					format.setPeriod(period);
					UpdateScoreCommand scoreCmd = new UpdateScoreCommand();
					scoreCmd.setScores(0, 0);
					if (dispatchEvent(scoreCmd)) {
						leftScore = 0;
						format.setLeftScore(leftScore);
						rightScore = 0;
						format.setRightScore(rightScore);
						teamAName = activity.getString(R.string.scoreboard_home);
						teamBName = activity.getString(R.string.scoreboard_guest);
						format.setHomeName(teamAName);
						format.setGuestName(teamBName);
						saveState(activity);
						result = true;
					}
				}
			}
		}
		return result;
	}

	@Override
	public boolean restoreMatch() {
		// Pushes local state to the device in this order, returning false at the first failed
		// dispatch; local fields are never changed and team names are not sent.
		UpdatePeriodCommand cmd0 = new UpdatePeriodCommand();
		cmd0.setPeriod(period);
		if (!dispatchEvent(cmd0)) return false;
		
		UpdateScoreCommand cmd1 = new UpdateScoreCommand();
		cmd1.setScores(leftScore, rightScore);
		if (!dispatchEvent(cmd1)) return false;
		
		UpdateMatchTimeTextCommand cmd2 = new UpdateMatchTimeTextCommand();
		cmd2.setTime(0);
		if (!dispatchEvent(cmd2)) return false;
		
		UpdateOffenseCommand cmd3 = new UpdateOffenseCommand();
		cmd3.setOffense(OffenseState.Off, OffenseState.Off);
		if (!dispatchEvent(cmd3)) return false;
		
		UpdateShotClockTextCommand cmd4 = new UpdateShotClockTextCommand();
		// -1 matches the shot-clock value set in the constructor.
		cmd4.setTime(-1);
		if (!dispatchEvent(cmd4)) return false;

		return true;
	}

	/**
	 * subtractLeftScore(3) at a score of 1 asks for -2, which is stored as 0; the command carries
	 * both scores, so the current right score is resent unchanged.
	 */
	public void setLeftScore(int newValue) {
		// For sanity, constrain the value between 0 and 999
		if (newValue < 0) {
			newValue = 0;
		} else if (newValue > 999) {
			newValue = 999;
		}

		UpdateScoreCommand cmd = new UpdateScoreCommand();
		cmd.setScores(newValue, rightScore);
		if (dispatchEvent(cmd)) {
			leftScore = newValue;
			// Now update the view
			format.setLeftScore(leftScore);
			// And finally save state
			saveState(activity);
		}
	}

	public void setRightScore(int newValue) {
		// For sanity, constrain the value between 0 and 999
		if (newValue < 0) {
			newValue = 0;
		} else if (newValue > 999) {
			newValue = 999;
		}

		UpdateScoreCommand cmd = new UpdateScoreCommand();
		// Mirrors setLeftScore, resending the current left score with the new right one.
		cmd.setScores(leftScore, newValue);
		if (dispatchEvent(cmd)) {
			rightScore = newValue;
			// Now update the view
			format.setRightScore(rightScore);
			saveState(activity);
		}
	}

	public void addLeftScore(int pointsToAdd) {
		// The click plays even when the dispatch that follows fails.
		SoundManager.instance.playClick();
		setLeftScore(leftScore + pointsToAdd);
	}

	public void subtractLeftScore(int pointsToSubtract) {
		SoundManager.instance.playClick();
		setLeftScore(leftScore - pointsToSubtract);
	}
	
	public void addRightScore(int pointsToAdd) {
		SoundManager.instance.playClick();
		setRightScore(rightScore + pointsToAdd);		
	}

	public void subtractRightScore(int pointsToSubtract) {
		SoundManager.instance.playClick();
		setRightScore(rightScore - pointsToSubtract);
	}

	public void previousPeriod() {
		SoundManager.instance.playClick();
		setPeriod(period - 1);
	}

	public void nextPeriod() {
		SoundManager.instance.playClick();
		setPeriod(period + 1);
	}

	/**
	 * Not started: start timer 1 counting up with the period length from settings, clearing
	 * timeFrozen so notifications update the display again. Running: only a toast. Paused: resume.
	 */
	public void startOrResumeTimer() {
		if (!timerStarted) {
			SoundManager.instance.playClick();
			// Start timer
			TimerStartCommand cmd = new TimerStartCommand();
			cmd.setTimer(1, CountMode.CountUp, SettingsManager.instance.getRugbySettings().getPeriodSeconds(), 3);
			if (dispatchEvent(cmd)) {
				timerStarted = true;
				timeFrozen = false;
				timerPaused = false;
			}
		} else {
			if (!timerPaused) {
				activity.showToast(activity.getString(R.string.prompt_timerstarted));
			} else {
				SoundManager.instance.playClick();
				TimerResumeCommand cmd = new TimerResumeCommand();
				cmd.setId((byte)1);
				if (dispatchEvent(cmd)) {
					timerPaused = false;
				}
			}
		}
	}

	public void pauseOrResumeTimer() {
		// Never starts the timer; when started it toggles between pause and resume, and each flag
		// changes only after a successful dispatch.
		if (!timerStarted) {
			activity.showToast(activity.getString(R.string.prompt_timernotstarted));
		} else {
			if (!timerPaused) {
				SoundManager.instance.playClick();
				TimerPauseCommand cmd = new TimerPauseCommand();
				cmd.setId((byte)1);
				if (dispatchEvent(cmd)) {
					timerPaused = true;
				}
			} else {
				SoundManager.instance.playClick();
				TimerResumeCommand cmd = new TimerResumeCommand();
				cmd.setId((byte)1);
				if (dispatchEvent(cmd)) {
					timerPaused = false;
				}
			}
		}
	}


	/**
	 * Sends only a zero time-text command, then freezes the display so later timer 1 notifications
	 * leave the zero in place; the same steps as DelayedStopTask but immediate and with a click.
	 */
	public void stopTimer() {
		SoundManager.instance.playClick();
		UpdateMatchTimeTextCommand cmd = new UpdateMatchTimeTextCommand();
		cmd.setTime(0);
		if (dispatchEvent(cmd)) {
			timerStarted = false;
			timeFrozen = true;
			timerPaused = false;
			format.setMatchTime(0);
		}
	}

	public boolean isTimerRunning() {
		// isTimerStarted stays true while paused; this is true only when started and not paused.
		return timerStarted && !timerPaused;
	}

	public boolean isTimerStarted() {
		return timerStarted;
	}

}
