/*
 * Soccer-style scoreboard controller. It keeps the period, both scores and both team names,
 * mirrors changes into the inherited format object, and persists them to private shared
 * preferences. Period and score changes send their device command through dispatchEvent first and
 * touch local state only if it succeeds. Match timer 1 is driven by start, pause, resume and
 * cancel calls and by TimerNotify events. These are tracked in package-visible clock flags that
 * PeriodEndRunnable also writes. The edit and display views it creates call back into its public
 * methods.
 */
package com.alvilia.lightscore.scoreboard4;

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
import com.alvilia.lightscore.command.BeepState;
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
import com.alvilia.lightscore.command.UpdateBeepCommand;
import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.command.UpdateOffenseCommand;
import com.alvilia.lightscore.command.UpdatePeriodCommand;
import com.alvilia.lightscore.command.UpdateScoreCommand;
import com.alvilia.lightscore.command.UpdateShotClockTextCommand;
import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.settings.SettingsManager;
import com.alvilia.lightscore.sound.SoundManager;

public class ScoreboardController extends ScoreView
{
	private MainActivity activity = null;

	/**
	 * setPeriod keeps this within 1 to 4; loadState restores whatever was stored.
	 */
	private int period = 1;

	/**
	 * clockRunning stays true while paused. clockPaused matters only when clockRunning is true.
	 * timerFrozen stops TimerNotify from changing the shown time.
	 */
	boolean clockRunning = false;
	boolean timerFrozen = false;
	boolean clockPaused = false;

	private int leftScore = 0;
	private int rightScore = 0;

	private String teamAName = "";
	private String teamBName = "";

	/**
	 * The first two make the automatic half and end pauses fire once. countUpStarted stops the
	 * period-3 count-up timer from being started twice.
	 */
	boolean halfTimeSent = false;
	boolean endSent = false;
	boolean countUpStarted = false;

	public ScoreboardController(MainActivity activity, DeviceController controller,
			ScoreboardView scoreboardView)
	{
		super(controller, scoreboardView);

		this.activity = activity;

		// Fouls and their labels are blanked here and never set again in this class; only timer 2
		// notifications change the shot clock.
		format.setLeftFoul(-1);
		format.setRightFoul(-1);

		format.setPeriodLabel(this.activity.getString(R.string.scoreboard_period));

		format.setHomeFoulLabel("");
		format.setGuestFoulLabel("");

		format.setShotClockLabel("");
		format.setShotClock(-1);

		format.setLeftOffenseActive(false);
		format.setRightOffenseActive(false);

		loadState(this.activity);
	}

	/**
	 * Reads the saved period, scores and names, falling back to period 1, zero scores and the home
	 * and guest strings. Clock state is not stored, so time is shown as 0 and every clock flag is
	 * cleared. Always returns true.
	 */
	private boolean loadState(Context context)
	{
		SharedPreferences p = context.getSharedPreferences(
				"soccerrecentdata", Context.MODE_PRIVATE);

		period = p.getInt("Period", 1);

		leftScore = p.getInt("LeftScore", 0);
		rightScore = p.getInt("RightScore", 0);

		teamAName = p.getString("TeamAName", activity.getString(
				R.string.scoreboard_home));
		
		teamBName = p.getString("TeamBName", activity.getString(
				R.string.scoreboard_guest));

		format.setMatchTime(0);
		format.setPeriod(period);

		clockRunning = false;
		timerFrozen = false;
		clockPaused = false;

		format.setLeftScore(leftScore);
		format.setRightScore(rightScore);

		format.setHomeName(teamAName);
		format.setGuestName(teamBName);

		return (true);
	}

	/**
	 * Writes the five persisted values with a synchronous commit, ignores the commit result and
	 * always returns true.
	 */
	private boolean saveState(Context context)
	{
		SharedPreferences p = context.getSharedPreferences(
				"soccerrecentdata", Context.MODE_PRIVATE);

		SharedPreferences.Editor e = p.edit();

		e.putInt("Period", period);
		e.putInt("LeftScore", leftScore);
		e.putInt("RightScore", rightScore);
		
		e.putString("TeamAName", teamAName);
		e.putString("TeamBName", teamBName);

		e.commit();

		return (true);
	}

	private MatchToolbar matchToolbar = null;

	@Override
	public ViewGroup createEditView(Context context)
	{
		// Detaches the previous toolbar before building a new one; the cast assumes its parent is
		// a LinearLayout.
		if (matchToolbar != null)
			((LinearLayout) matchToolbar.getParent()).removeView(matchToolbar);
		
		matchToolbar = new MatchToolbar(context, this);
		return matchToolbar;
	}
	
	private ScoreToolbar toolbarView = null;
	
	@Override
	public ViewGroup createDisplayView(Context context)
	{
		if (toolbarView != null)
			((LinearLayout) toolbarView.getParent()).removeView(toolbarView);
		
		toolbarView = new ScoreToolbar(context, this);
		return (toolbarView);
	}

	/**
	 * Nulling both fields keeps a later create call from trying to detach views that are already
	 * gone.
	 */
	@Override
	public void removeViews()
	{
		if (matchToolbar != null)
			((LinearLayout) matchToolbar.getParent()).removeView(matchToolbar);
		
		if (toolbarView != null)
			((LinearLayout) toolbarView.getParent()).removeView(toolbarView);
		
		matchToolbar = null;
		toolbarView = null;
	}

	/**
	 * Sets timer 1 to newTime on the device, and updates the display only if that command is
	 * accepted.
	 */
	@Override
	public void onTimeChanged(int newTime)
	{
		SoundManager.instance.playClick();

		TimerModifyCommand modifyCommand = new TimerModifyCommand();
		modifyCommand.setTimer(1, newTime);

		if (dispatchEvent(modifyCommand) == false)
			return;

		format.setMatchTime(newTime);
	}

	@Override
	public void onMatchEvent(Command c)
	{
		// Every other command type is ignored.
		if (c.getType() == CommandType.TimerNotify)
		{
			TimerNotifyCommand timerNotify = (TimerNotifyCommand) c;

			if (timerNotify.getId() == 1)
			{
				// When frozen, the shown time is left alone, but the state flags below are still
				// updated from the notification.
				if (timerFrozen == false)
				{
					// In count-down under 60 seconds, the notification's value is passed along
					// with the time.
					if (timerNotify.getCountMode() == CountMode.CountDown && timerNotify.getTime() < 60)
						format.setMatchTimeDisplay(timerNotify.getTime(), timerNotify.getValue());
					else
						format.setMatchTime(timerNotify.getTime());
				}

				if (timerNotify.getTimerState() == TimerState.Timing)
				{
					clockRunning = true;
					clockPaused = false;
				}
				else if (timerNotify.getTimerState() == TimerState.Paused)
				{
					clockRunning = true;
					clockPaused = true;
				}
				else if (timerNotify.getTimerState() == TimerState.Finished)
				{
					// Clock flags are not changed here; PeriodEndRunnable does that 3000 ms later
					// on the Handler bound to the calling thread's looper, and only if its own
					// dispatch succeeds.
					SoundManager.instance.playBuzzer();

					new Handler().postDelayed(new PeriodEndRunnable(this),
							3000L);
				}
				else if (timerNotify.getTimerState() == TimerState.Canceled)
				{
					clockRunning = false;
					clockPaused = false;
				}

				// Pause the clock once at half the period length and once at its end
				if (halfTimeSent == false && clockPaused == false &&
					timerNotify.getTime() == SettingsManager.instance.getSoccerSettings().getPeriodSeconds() / 2)
				{
					// The half mark is getPeriodSeconds() / 2 with integer division, so 2700 gives
					// 1350 and 45 gives 22. Only a notification at exactly that second triggers
					// it. If the pause dispatch fails, the method returns, halfTimeSent stays
					// false, and a later matching notification retries.
					TimerPauseCommand pauseCommand = new TimerPauseCommand();
					pauseCommand.setId((byte) 1);

					if (dispatchEvent(pauseCommand) == false)
						return;

					clockPaused = true;

					halfTimeSent = true;
				}

				if (endSent == false && clockPaused == false &&
					timerNotify.getTime() == SettingsManager.instance.getSoccerSettings().getPeriodSeconds())
				{
					// This fires at exactly the full period length; a failed dispatch again leaves
					// the flag clear so it can be retried.
					TimerPauseCommand pauseCommand = new TimerPauseCommand();
					pauseCommand.setId((byte) 1);

					if (dispatchEvent(pauseCommand) == false)
						return;

					clockPaused = true;

					endSent = true;
				}
			}
			else if (timerNotify.getId() == 2)
			{
				// Timer 2 only updates the shot clock and sounds the buzzer when finished; no
				// period-end handling follows.
				format.setShotClock(timerNotify.getTime());

				if (timerNotify.getTimerState() == TimerState.Finished)
					SoundManager.instance.playBuzzer();
			}
		}
	}

	@Override
	public void updateView(ViewType type, String value)
	{
		// value is used only for the two team-name types; tapping the match time starts the clock,
		// or pauses or resumes it once started.
		if (type == ViewType.vtLeftOffenseArrowView || type == ViewType.vtRightOffenseArrowView)
			return;

		if (type == ViewType.vtMatchTimeView)
		{
			if (clockRunning == false)
				startClock();
			else
				pauseOrResumeClock();
		}
		else if (type == ViewType.vtShotClockView || type == ViewType.vtLeftFoulView ||
			type == ViewType.vtRightFoulView)
		{
			return;
		}
		else if (type == ViewType.vtPeriodView)
		{
			nextPeriod();
		}
		else if (type == ViewType.vtLeftScoreView)
		{
			incrementLeftScore();
		}
		else if (type == ViewType.vtRightScoreView)
		{
			incrementRightScore();
		}
		else if (type == ViewType.vtTeamAName)
		{
			setTeamAName(value);
		}
		else if (type == ViewType.vtTeamBName)
		{
			setTeamBName(value);
		}
	}

	/**
	 * Clamps to 1 to 4, so 0 becomes 1 and 5 becomes 4. Entering period 3 first zeroes the time
	 * text, and if that fails nothing else changes. The period is stored and saved only after the
	 * device accepts it.
	 */
	public void setPeriod(int newPeriod)
	{
		if (newPeriod < 1)
			newPeriod = 1;
		else if (newPeriod > 4)
			newPeriod = 4;

		if (newPeriod == 3)
		{
			UpdateMatchTimeTextCommand timeTextCommand = new UpdateMatchTimeTextCommand();
			timeTextCommand.setTime(0);

			if (dispatchEvent(timeTextCommand) == false)
				return;

			format.setMatchTime(0);
		}

		UpdatePeriodCommand periodCommand = new UpdatePeriodCommand();
		periodCommand.setPeriod(newPeriod);

		if (dispatchEvent(periodCommand) == false)
			return;

		period = newPeriod;
		format.setPeriod(period);

		saveState(activity);
	}

	/**
	 * Names are not sent to the device; they update the display and are saved right away.
	 */
	public void setTeamAName(String teamAName)
	{
		this.teamAName = teamAName;
		format.setHomeName(this.teamAName);

		saveState(activity);
	}

	public void setTeamBName(String teamBName)
	{
		this.teamBName = teamBName;
		format.setGuestName(this.teamBName);

		saveState(activity);
	}

	/**
	 * Resets the device, the time, the period and the scores in that order. Any failed dispatch
	 * returns false, and steps already done stay applied. Team names go back to the resource
	 * defaults with no device command.
	 */
	@Override
	public boolean resetMatch()
	{
		ResetCommand resetCommand = new ResetCommand();
		if (dispatchEvent(resetCommand) == false)
			return (false);

		UpdateMatchTimeTextCommand timeTextCommand = new UpdateMatchTimeTextCommand();
		timeTextCommand.setTime(0);

		if (dispatchEvent(timeTextCommand) == false)
			return (false);

		clockRunning = false;
		timerFrozen = false;
		clockPaused = false;

		halfTimeSent = false;
		endSent = false;

		countUpStarted = false;

		format.setMatchTime(0);

		UpdatePeriodCommand periodCommand = new UpdatePeriodCommand();
		periodCommand.setPeriod(1);

		if (dispatchEvent(periodCommand) == false)
			return (false);

		period = 1;
		format.setPeriod(period);

		UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
		scoreCommand.setScores(0, 0);

		if (dispatchEvent(scoreCommand) == false)
			return (false);

		leftScore = 0;
		format.setLeftScore(leftScore);

		rightScore = 0;
		format.setRightScore(rightScore);

		teamAName = activity.getString(R.string.scoreboard_home);
		teamBName = activity.getString(R.string.scoreboard_guest);

		format.setHomeName(teamAName);
		format.setGuestName(teamBName);

		saveState(activity);
		return (true);
	}

	/**
	 * Clamps to 0 to 999, so -1 becomes 0 and 1000 becomes 999. The command carries the unchanged
	 * right score because both scores travel together.
	 */
	public void setLeftScore(int newScore)
	{
		if (newScore < 0)
			newScore = 0;
		else if (newScore > 999)
			newScore = 999;

		UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
		scoreCommand.setScores(newScore, rightScore);

		if (dispatchEvent(scoreCommand) == false)
			return;

		leftScore = newScore;
		format.setLeftScore(leftScore);

		saveState(activity);
	}

	/**
	 * Resends period, scores, a zero time, both offense indicators off and a -1 shot clock from
	 * current state without changing it, stopping at the first failed dispatch.
	 */
	@Override
	public boolean restoreMatch()
	{
		UpdatePeriodCommand periodCommand = new UpdatePeriodCommand();
		periodCommand.setPeriod(period);

		if (dispatchEvent(periodCommand) == false)
			return (false);

		UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
		scoreCommand.setScores(leftScore, rightScore);

		if (dispatchEvent(scoreCommand) == false)
			return (false);

		UpdateMatchTimeTextCommand timeTextCommand = new UpdateMatchTimeTextCommand();
		timeTextCommand.setTime(0);

		if (dispatchEvent(timeTextCommand) == false)
			return (false);

		UpdateOffenseCommand offenseCommand = new UpdateOffenseCommand();
		offenseCommand.setOffense(OffenseState.Off, OffenseState.Off);

		if (dispatchEvent(offenseCommand) == false)
			return (false);

		UpdateShotClockTextCommand shotClockCommand = new UpdateShotClockTextCommand();
		shotClockCommand.setTime(-1);

		if (dispatchEvent(shotClockCommand) == false)
			return (false);

		return (true);
	}

	/**
	 * Mirror of setLeftScore: same clamp, with the current left score sent alongside.
	 */
	public void setRightScore(int newScore)
	{
		if (newScore < 0)
			newScore = 0;
		else if (newScore > 999)
			newScore = 999;

		UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
		scoreCommand.setScores(leftScore, newScore);

		if (dispatchEvent(scoreCommand) == false)
			return;

		rightScore = newScore;
		format.setRightScore(rightScore);

		saveState(activity);
	}

	/**
	 * One command swaps the scores on the device; locally the team names are swapped as well, so
	 * each name keeps its score.
	 */
	public void swapScores()
	{
		SoundManager.instance.playClick();

		UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
		scoreCommand.setScores(rightScore, leftScore);

		if (dispatchEvent(scoreCommand) == false)
			return;

		int tempScore = leftScore;
		leftScore = rightScore;
		rightScore = tempScore;

		format.setLeftScore(leftScore);
		format.setRightScore(rightScore);

		String tempName = teamAName;
		teamAName = teamBName;
		teamBName = tempName;

		format.setHomeName(teamAName);
		format.setGuestName(teamBName);

		saveState(activity);
	}

	/**
	 * Plays the buzzer locally before dispatching, and ignores whether the device accepted the
	 * beep.
	 */
	public void sendHorn()
	{
		SoundManager.instance.playBuzzer();

		UpdateBeepCommand beepCommand = new UpdateBeepCommand();
		beepCommand.setBeep(BeepState.On);
		beepCommand.setDuration((byte) 3);

		dispatchEvent(beepCommand);
	}

	/**
	 * From period 1 this calls setPeriod(0), which clamps back to 1 and resends period 1.
	 */
	public void previousPeriod()
	{
		SoundManager.instance.playClick();

		setPeriod(period - 1);
	}

	public void nextPeriod()
	{
		SoundManager.instance.playClick();

		setPeriod(period + 1);
	}

	/**
	 * When the clock is stopped, it starts timer 1 counting up to 5999. In period 3 it counts up
	 * to the extra-time setting, and only the first time. When paused, it resumes, or it starts
	 * that pending period-3 count-up instead. When already running, it only shows a toast.
	 */
	public void startClock()
	{
		if (clockRunning == false)
		{
			SoundManager.instance.playClick();

			TimerStartCommand startCommand = new TimerStartCommand();
			
			// In period 3 with the count-up already started, no command is sent, yet the flags
			// below still mark the clock as running.
			if (period == 3)
			{
				if (countUpStarted == false)
				{
					startCommand.setTimer(1, CountMode.CountUp, 
						SettingsManager.instance.getSoccerSettings().getExtraTime(), 3);

					if (dispatchEvent(startCommand) == false)
						return;
					
					countUpStarted = true;
				}
			}
			else
			{
				startCommand.setTimer(1, CountMode.CountUp, 5999, 3);

				if (dispatchEvent(startCommand) == false)
					return;
			}
			
			clockRunning = true;
			timerFrozen = false;
			clockPaused = false;
		}
		else if (clockPaused)
		{
			SoundManager.instance.playClick();

			if (period == 3 && countUpStarted == false)
			{
				TimerStartCommand startCommand = new TimerStartCommand();
				startCommand.setTimer(1, CountMode.CountUp, 
					SettingsManager.instance.getSoccerSettings().getExtraTime(), 3);

				if (dispatchEvent(startCommand) == false)
					return;

				countUpStarted = true;
			}
			else
			{
				TimerResumeCommand resumeCommand = new TimerResumeCommand();
				resumeCommand.setId((byte) 1);

				if (dispatchEvent(resumeCommand) == false)
					return;
			}
			
			clockPaused = false;
		}
		else
			activity.showToast(activity.getString(R.string.prompt_timerstarted));
	}

	/**
	 * Toggles pause on timer 1; before the clock is started, it only shows a toast. Each flag
	 * changes only after its command is accepted.
	 */
	public void pauseOrResumeClock()
	{
		if (clockRunning == false)
			activity.showToast(activity.getString(R.string.prompt_timernotstarted));
		else if (clockPaused == false)
		{
			SoundManager.instance.playClick();

			TimerPauseCommand pauseCommand = new TimerPauseCommand();
			pauseCommand.setId((byte) 1);

			if (dispatchEvent(pauseCommand) == false)
				return;

			clockPaused = true;
		}
		else
		{
			SoundManager.instance.playClick();

			TimerResumeCommand resumeCommand = new TimerResumeCommand();
			resumeCommand.setId((byte) 1);

			if (dispatchEvent(resumeCommand) == false)
				return;

			clockPaused = false;
		}
	}

	/**
	 * Sends only a zero time text, then freezes the display. Later TimerNotify events keep
	 * updating flags but not the shown time until startClock clears timerFrozen. Clearing
	 * countUpStarted lets period 3 start its count-up again.
	 */
	public void cancelClock()
	{
		SoundManager.instance.playClick();

		UpdateMatchTimeTextCommand timeTextCommand = new UpdateMatchTimeTextCommand();
		timeTextCommand.setTime(0);

		if (dispatchEvent(timeTextCommand) == false)
			return;

		clockRunning = false;
		timerFrozen = true;
		clockPaused = false;
		countUpStarted = false;

		format.setMatchTime(0);
	}

	/**
	 * Bounds are applied in the setter, so decrementing from 0 resends a score of 0 and
	 * incrementing at 999 resends 999.
	 */
	public void incrementLeftScore()
	{
		SoundManager.instance.playClick();

		setLeftScore(leftScore + 1);
	}

	public void decrementLeftScore()
	{
		SoundManager.instance.playClick();

		setLeftScore(leftScore - 1);
	}

	public void incrementRightScore()
	{
		SoundManager.instance.playClick();

		setRightScore(rightScore + 1);
	}

	public void decrementRightScore()
	{
		SoundManager.instance.playClick();

		setRightScore(rightScore - 1);
	}

	/**
	 * True only when started and not paused; isClockStarted also counts a paused clock.
	 */
	public boolean isClockRunning()
	{
		return (clockRunning == true && clockPaused == false ? true : false);
	}

	public boolean isClockStarted()
	{
		return (clockRunning);
	}
}
