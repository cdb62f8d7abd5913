/*
 * Keeps a basketball match's period, scores, fouls, team names and clock flags, and turns user
 * actions into commands sent through dispatchEvent. Fields and the format display change only when
 * a dispatch returns true. Period, scores, fouls and names are saved to private SharedPreferences
 * and read back in the constructor, while the timer and shot-clock flags always start cleared.
 * Timer 1 carries the match clock and timer 2 the shot clock, and onMatchEvent feeds their
 * notifications back into the display and flags. Taps on the display arrive through updateView,
 * which routes each ViewType to its action method.
 */
package com.alvilia.lightscore.ui;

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
import com.alvilia.lightscore.command.UpdateFoulCommand;
import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.command.UpdateOffenseCommand;
import com.alvilia.lightscore.command.UpdatePeriodCommand;
import com.alvilia.lightscore.command.UpdateScoreCommand;
import com.alvilia.lightscore.command.UpdateShotClockTextCommand;
import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.settings.ResetFoulMode;
import com.alvilia.lightscore.settings.SettingsManager;
import com.alvilia.lightscore.sound.SoundManager;

public class ScoreboardPresenter extends ScoreView {

	private MainActivity activity = null;
	private ScoreToolbar subView;
	private Toolbar mainView;
	private int period = 1;
	/**
	 * timerRunning means timer 1 has been started and not canceled or reset, and timerPaused is
	 * meaningful only while it is true. timerHold is set only by resetTimer and makes onMatchEvent
	 * ignore timer 1 time values until a start clears it.
	 */
	boolean timerRunning = false;
	boolean timerHold = false;
	boolean timerPaused = false;

	private int leftScore = 0;
	private int rightScore = 0;
	private int leftFouls = 0;
	private int rightFouls = 0;
	private boolean shotClockRunning = false;
	private boolean shotClockPaused = false;
	/**
	 * Seconds the next possession's shot clock starts from. The 14/24 setters change it, and
	 * starting a possession puts both sides back to 24.
	 */
	private int leftShotClock = 24;
	private int rightShotClock = 24;
	private String teamAName = "";
	private String teamBName = "";

	public ScoreboardPresenter(MainActivity activity, DeviceController controller, ScoreboardView scoreboardView) {

		super(controller, scoreboardView);

		// Must be assigned before loadState, because loadState reads this field, not its context
		// argument, for the default team names.
		this.activity = activity;

		format.setPeriodLabel(activity.getString(R.string.scoreboard_period));
		format.setHomeFoulLabel(this.activity.getString(R.string.scoreboard_foul));
		format.setGuestFoulLabel(this.activity.getString(R.string.scoreboard_foul));
		format.setShotClockLabel(this.activity.getString(R.string.scoreboard_shotclock));

		loadState(this.activity);
	}

	/**
	 * Restores only the persisted counters and names. The match time is shown as a full period,
	 * not the time left, and the possession and shot-clock state starts cleared (shot clock -1, no
	 * offense arrow). Always returns true.
	 */
	private boolean loadState(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("basketballrecentdata", Context.MODE_PRIVATE);

		// The key strings must match those in saveState exactly, or the value silently falls back
		// to its default.
		period = prefs.getInt("Period", 1);

		leftScore = prefs.getInt("LeftScore", 0);
		rightScore = prefs.getInt("RightScore", 0);
		leftFouls = prefs.getInt("LeftFoul", 0);
		rightFouls = prefs.getInt("RightFoul", 0);

		teamAName = prefs.getString("TeamAName", activity.getString(R.string.scoreboard_home));
		teamBName = prefs.getString("TeamBName", activity.getString(R.string.scoreboard_guest));

		// initialize view
		format.setMatchTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
		format.setPeriod(period);
		timerRunning = false;
		timerHold = false;
		timerPaused = false;

		format.setLeftScore(leftScore);
		format.setRightScore(rightScore);
		format.setLeftFoul(leftFouls);
		format.setRightFoul(rightFouls);

		shotClockRunning = false;
		shotClockPaused = false;
		leftShotClock = 24;
		rightShotClock = 24;

		format.setShotClock(-1);
		format.setLeftOffenseActive(false);
		format.setRightOffenseActive(false);

		format.setHomeName(teamAName);
		format.setGuestName(teamBName);

		return true;
	}

	private boolean saveState(Context context) {

		// Timer and shot-clock flags are not written, so after a restart they come back cleared
		// whatever the device was doing.
		SharedPreferences prefs = context.getSharedPreferences("basketballrecentdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("Period", period);

		editor.putInt("LeftScore", leftScore);
		editor.putInt("RightScore", rightScore);
		editor.putInt("LeftFoul", leftFouls);
		editor.putInt("RightFoul", rightFouls);

		editor.putString("TeamAName", teamAName);
		editor.putString("TeamBName", teamBName);

		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();

		return true;
	}

	@Override
	public ViewGroup createEditView(Context context) {

		// Detaches the previously built view, whose parent the cast requires to be a LinearLayout,
		// so that only one edit view is held at a time.
		if (mainView != null)
			((LinearLayout)mainView.getParent()).removeView(mainView);

		mainView = new Toolbar(context, this);
		return mainView;
	}

	@Override
	public ViewGroup createDisplayView(Context context) {

		if (subView != null)
			((LinearLayout)subView.getParent()).removeView(subView);

		subView = new ScoreToolbar(context, this);
		return subView;
	}

	@Override
	public void removeViews() {

		// Both views are detached and then dropped, so the next create call builds fresh ones
		// without trying to detach anything.
		if (mainView != null)
			((LinearLayout)mainView.getParent()).removeView(mainView);

		if (subView != null)
			((LinearLayout)subView.getParent()).removeView(subView);

		mainView = null;
		subView = null;
	}

	@Override
	public void onTimeChanged(int second) {

		SoundManager.instance.playClick();

		TimerModifyCommand command = new TimerModifyCommand();
		command.setTimer(1, second);
		// The display takes the new time only once the device accepts the change.
		if (dispatchEvent(command))
			format.setMatchTime(second);
	}

	@Override
	public void onMatchEvent(Command command) {

		if (command.getType() == CommandType.TimerNotify) {

			TimerNotifyCommand timerNotify = (TimerNotifyCommand)command;
			
			// Timer 1 is the match clock. While timerHold is set its time values are dropped so
			// the display keeps the full period that resetTimer showed, but its state still
			// updates the flags.
			if (timerNotify.getId() == (byte)1) {
				
				if (!timerHold) {
					if (timerNotify.getCountMode() == CountMode.CountDown) {

						// In the last minute of a countdown the notification's value goes to the
						// display along with the time. For example, time 45 takes that path, while
						// time 75 shows through setMatchTime alone.
						if (timerNotify.getTime() < 60)
							format.setMatchTimeDisplay(timerNotify.getTime(), timerNotify.getValue());
						else
							format.setMatchTime(timerNotify.getTime());
					}
					else
						format.setMatchTime(timerNotify.getTime());
				}
				
				if (timerNotify.getTimerState() == TimerState.Timing) {
					
					timerRunning = true;
					timerPaused = false;
				}
				else if (timerNotify.getTimerState() == TimerState.Paused) {
					
					timerRunning = true;
					timerPaused = true;
				}
				else if (timerNotify.getTimerState() == TimerState.Finished) {
					
					// Finished leaves timerRunning and timerPaused as they are. The no-argument
					// Handler posts to the calling thread's Looper, so this must run on a thread
					// that has one.
					SoundManager.instance.playBuzzer();
					// Follow-up runs three seconds after the match timer has finished
					new Handler().postDelayed(new MatchTimeResetTask(this), 3000);
				}				
				else if (timerNotify.getTimerState() == TimerState.Canceled) {
					
					timerRunning = false;
					timerPaused = false;
				}
			}
			else if (timerNotify.getId() == (byte)2) {
				
				// Timer 2 is the shot clock, and its time is shown on every notification, whatever
				// its state.
				format.setShotClock(timerNotify.getTime());

				if (timerNotify.getTimerState() == TimerState.Finished) {
					
					SoundManager.instance.playBuzzer();	
					// With auto-pause on, the match clock is paused the moment the shot clock
					// expires, and pauseTimer also pauses timer 2 while shotClockRunning is true.
					if (SettingsManager.instance.getBasketballSettings().isAutoPauseMatch())
						pauseTimer();
				}
			}
		}
	}

	@Override
	public void updateView(ViewType viewType, String value) {
		
		if (viewType == ViewType.vtLeftOffenseArrowView)
			startLeftPossession();
		else if (viewType == ViewType.vtRightOffenseArrowView)
			startRightPossession();
			
		else if (viewType == ViewType.vtMatchTimeView) {
			
			// pauseTimer resumes when the timer is already paused, so repeated taps cycle start,
			// pause, resume, pause.
			if (!timerRunning)
				startOrResumeTimer();
			else
				pauseTimer();
		}
		else if (viewType == ViewType.vtShotClockView)
			toggleShotClock();
		
		else if (viewType == ViewType.vtLeftFoulView)
			incrementLeftFouls();
		else if (viewType == ViewType.vtRightFoulView)
			incrementRightFouls();
		else if (viewType == ViewType.vtPeriodView)
			nextPeriod();
		
		else if (viewType == ViewType.vtLeftScoreView)
			incrementLeftScore();
		else if (viewType == ViewType.vtRightScoreView)
			incrementRightScore();		

		else if (viewType == ViewType.vtTeamAName)
			setTeamAName(value);				
		else if (viewType == ViewType.vtTeamBName)
			setTeamBName(value);
	}

	/**
	 * Clamps to 1..4 before dispatching. nextPeriod in period 4 asks for 5, which becomes 4, so
	 * the same period is sent again and the foul reset rules run again.
	 */
	public void setPeriod(int newPeriod) {

		if (newPeriod < 1)
			newPeriod = 1;
		else if (newPeriod > 4)
			newPeriod = 4;

		UpdatePeriodCommand command = new UpdatePeriodCommand();
		command.setPeriod(newPeriod);
		if (dispatchEvent(command)) {

			period = newPeriod;
			format.setPeriod(period);
			// The first save keeps the new period even if the foul reset that follows fails and
			// returns early.
			saveState(activity);

			if (SettingsManager.instance.getBasketballSettings().getResetFoul() == ResetFoulMode.EndofPeriod) {

				UpdateFoulCommand foulCommand = new UpdateFoulCommand();
				foulCommand.setFouls(0, 0);

				if (!dispatchEvent(foulCommand))
					return;

				leftFouls = 0;
				format.setLeftFoul(leftFouls);

				rightFouls = 0;
				format.setRightFoul(rightFouls);
			}
			else if (SettingsManager.instance.getBasketballSettings().getResetFoul() == ResetFoulMode.EndofHalf && (period % 2) == 1) {

				UpdateFoulCommand foulCommand = new UpdateFoulCommand();
				foulCommand.setFouls(0, 0);

				if (!dispatchEvent(foulCommand))
					return;

				leftFouls = 0;
				format.setLeftFoul(leftFouls);

				rightFouls = 0;
				format.setRightFoul(rightFouls);
			}

			saveState(activity);
		}
	}

	@Override
	public boolean resetMatch() {

		// Each step runs only if the previous dispatch succeeded. A failure partway leaves the
		// earlier steps applied on both the device and the fields, but saveState is not reached,
		// so the stored values stay as they were.
		boolean success = false;

		ResetCommand resetCommand = new ResetCommand();
		if (dispatchEvent(resetCommand)) {
			
			UpdateMatchTimeTextCommand updateMatchTimeCommand = new UpdateMatchTimeTextCommand();
			updateMatchTimeCommand.setTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
			if (dispatchEvent(updateMatchTimeCommand)) {

				timerRunning = false;
				timerHold = false;
				timerPaused = false;
				// The period length is read from settings again here rather than cached, so a
				// changed setting takes effect on reset.
				format.setMatchTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());

				UpdatePeriodCommand updatePeriodCommand = new UpdatePeriodCommand();
				updatePeriodCommand.setPeriod(1);
				if (dispatchEvent(updatePeriodCommand)) {

					period = 1;
					format.setPeriod(period);

					UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
					scoreCommand.setScores(0, 0);

					if (dispatchEvent(scoreCommand)) {

						leftScore = 0;
						format.setLeftScore(leftScore);
						rightScore = 0;
						format.setRightScore(rightScore);

						UpdateFoulCommand foulCommand = new UpdateFoulCommand();
						foulCommand.setFouls(0, 0);

						if (dispatchEvent(foulCommand)) {

							leftFouls = 0;
							format.setLeftFoul(leftFouls);

							rightFouls = 0;
							format.setRightFoul(rightFouls);

							shotClockRunning = false;
							shotClockPaused = false;
							leftShotClock = 24;
							rightShotClock = 24;

							format.setShotClock(-1);
							format.setLeftOffenseActive(false);
							format.setRightOffenseActive(false);

							// Names go back to the localized defaults rather than being cleared.
							teamAName = activity.getString(R.string.scoreboard_home);
							teamBName = activity.getString(R.string.scoreboard_guest);

							format.setHomeName(teamAName);
							format.setGuestName(teamBName);

							saveState(activity);

							success = true;
						}
					}
				}
			}
		}

		return success;
	}	

	@Override
	public boolean restoreMatch() {

		boolean success = false;

		// Pushes the local counters back to the device in a fixed order and stops at the first
		// rejected command. The match time is always sent as a full period, and possession and
		// shot clock are sent cleared, matching what loadState shows.
		UpdatePeriodCommand updatePeriodCommand = new UpdatePeriodCommand();
		updatePeriodCommand.setPeriod(period);
		if (dispatchEvent(updatePeriodCommand)) {

			UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
			scoreCommand.setScores(leftScore, rightScore);

			if (dispatchEvent(scoreCommand)) {

				UpdateFoulCommand foulCommand = new UpdateFoulCommand();
				foulCommand.setFouls(leftFouls, rightFouls);

				if (dispatchEvent(foulCommand)) {

					UpdateMatchTimeTextCommand updateMatchTimeCommand = new UpdateMatchTimeTextCommand();
					updateMatchTimeCommand.setTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
					if (dispatchEvent(updateMatchTimeCommand)) {

						UpdateOffenseCommand offenseCommand = new UpdateOffenseCommand();
						offenseCommand.setOffense(OffenseState.Off, OffenseState.Off);

						if (dispatchEvent(offenseCommand)) {

							UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
							updateShotClockCommand.setTime(-1);
							if (dispatchEvent(updateShotClockCommand)) {

								success = true;
							}
						}
					}
				}
			}
		}

		return success;
	}

	public void setLeftScore(int newScore) {

		// Clamped to 0..999, so decrementing at 0 resends 0 instead of going negative.
		if (newScore < 0)
			newScore = 0;
		else if (newScore > 999)
			newScore = 999;

		UpdateScoreCommand command = new UpdateScoreCommand();
		// The command carries both scores, so the untouched side is resent with its current value.
		command.setScores(newScore, rightScore);
		if (dispatchEvent(command)) {

			leftScore = newScore;
			format.setLeftScore(leftScore);
			saveState(activity);
		}
	}

	public void setRightScore(int newScore) {

		if (newScore < 0)
			newScore = 0;
		else if (newScore > 999)
			newScore = 999;

		UpdateScoreCommand command = new UpdateScoreCommand();
		command.setScores(leftScore, newScore);
		if (dispatchEvent(command)) {

			rightScore = newScore;
			format.setRightScore(rightScore);
			saveState(activity);
		}
	}

	public void swapSides() {

		SoundManager.instance.playClick();

		// Scores and fouls are swapped on the device first. If the foul command fails, the device
		// keeps the swapped scores while the fields and names stay unswapped.
		UpdateScoreCommand command = new UpdateScoreCommand();
		command.setScores(rightScore, leftScore);

		if (dispatchEvent(command)) {

			UpdateFoulCommand foulCommand = new UpdateFoulCommand();
			foulCommand.setFouls(rightFouls, leftFouls);

			if (dispatchEvent(foulCommand)) {

				int tempScore = leftScore;
				leftScore = rightScore;
				rightScore = tempScore;
				format.setLeftScore(leftScore);
				format.setRightScore(rightScore);

				int tempFoul = leftFouls;
				leftFouls = rightFouls;
				rightFouls = tempFoul;
				format.setLeftFoul(leftFouls);
				format.setRightFoul(rightFouls);

				// Names are not sent to the device. They change only in the display and in the
				// saved state.
				String tempName = teamAName;
				teamAName = teamBName;
				teamBName = tempName;

				format.setHomeName(teamAName);
				format.setGuestName(teamBName);
				saveState(activity);
			}
		}
	}

	public void setLeftFouls(int newFoul) {

		// Fouls are clamped to 0..9. For example, incrementing at 9 asks for 10 and resends 9.
		if (newFoul < 0)
			newFoul = 0;
		else if (newFoul > 9)
			newFoul = 9;

		UpdateFoulCommand command = new UpdateFoulCommand();
		command.setFouls(newFoul, rightFouls);
		if (dispatchEvent(command)) {

			leftFouls = newFoul;
			format.setLeftFoul(leftFouls);
			saveState(activity);
		}	
	}

	public void sendHorn() {

		// The buzzer sounds locally even if the beep command is rejected, and the dispatch result
		// is not checked.
		SoundManager.instance.playBuzzer();

		UpdateBeepCommand command = new UpdateBeepCommand();
		command.setBeep(BeepState.On);
		command.setDuration((byte)3);
		dispatchEvent(command);
	}

	public void setRightFouls(int newFoul) {

		if (newFoul < 0)
			newFoul = 0;
		else if (newFoul > 9)
			newFoul = 9;

		UpdateFoulCommand command = new UpdateFoulCommand();
		command.setFouls(leftFouls, newFoul);
		if (dispatchEvent(command)) {

			rightFouls = newFoul;
			format.setRightFoul(rightFouls);
			saveState(activity);
		}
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
	 * Three cases: not started, which starts a countdown from the full period; running, which only
	 * shows a toast; and paused, which resumes.
	 */
	public void startOrResumeTimer() {

		if (!timerRunning) {

			// Start Timer
			SoundManager.instance.playClick();

			TimerStartCommand command = new TimerStartCommand();
			command.setTimer(1, CountMode.CountDown, SettingsManager.instance.getBasketballSettings().getPeriodSeconds(), 3);
			if (dispatchEvent(command)) {

				timerRunning = true;
				timerHold = false;
				timerPaused = false;
			}
		}
		else if (!timerPaused)
			activity.showToast(activity.getString(R.string.prompt_timerstarted));

		else {

			// Resume Timer
			SoundManager.instance.playClick();

			TimerResumeCommand command = new TimerResumeCommand();
			command.setId((byte)1);
			if (dispatchEvent(command)) {

				timerPaused = false;

				// The shot clock is resumed only when it was running and paused, for example by
				// pauseTimer, and the auto-continue setting is on.
				if (SettingsManager.instance.getBasketballSettings().isAutoContinueShotClock() && shotClockRunning && shotClockPaused) {

					// Resume Shot Clock
					TimerResumeCommand resumeCommand = new TimerResumeCommand();
					resumeCommand.setId((byte)2);

					if (dispatchEvent(resumeCommand))
						shotClockPaused = false;
				}
			}
		}
	}

	/**
	 * Acts as a toggle: it refuses when not started, pauses when running and resumes when paused.
	 */
	public void pauseTimer() {

		if (!timerRunning)
			activity.showToast(activity.getString(R.string.prompt_timernotstarted));

		else if (!timerPaused) {

			// Pause Timer
			SoundManager.instance.playClick();

			// The shot clock is paused first. If that dispatch fails the method returns without
			// pausing the match timer, so the two clocks are never left with only the match timer
			// stopped.
			if (shotClockRunning) {

				// Pause Shot Clock
				TimerPauseCommand pauseCommand = new TimerPauseCommand();
				pauseCommand.setId((byte)2);

				if (!dispatchEvent(pauseCommand))
					return;

				shotClockPaused = true;
			}

			TimerPauseCommand command = new TimerPauseCommand();
			command.setId((byte)1);
			if (dispatchEvent(command))
				timerPaused = true;
		}
		else { 

			// Resume Timer
			SoundManager.instance.playClick();

			TimerResumeCommand command = new TimerResumeCommand();
			command.setId((byte)1);
			if (dispatchEvent(command)) {

				timerPaused = false;

				if (SettingsManager.instance.getBasketballSettings().isAutoContinueShotClock() && shotClockRunning && shotClockPaused) {

					// Resume Shot Clock
					TimerResumeCommand resumeCommand = new TimerResumeCommand();
					resumeCommand.setId((byte)2);

					if (dispatchEvent(resumeCommand))
						shotClockPaused = false;
				}
			}
		}
	}

	/**
	 * Sends only the full-period time text. Clearing timerRunning makes the next start send a new
	 * start command, and setting timerHold keeps late timer 1 notifications from overwriting the
	 * shown time.
	 */
	public void resetTimer() {

		SoundManager.instance.playClick();

		UpdateMatchTimeTextCommand command = new UpdateMatchTimeTextCommand();
		command.setTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
		if (dispatchEvent(command)) {

			timerRunning = false;
			timerHold = true;
			timerPaused = false;
			format.setMatchTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
		}
	}

	public void incrementLeftScore() {

		SoundManager.instance.playClick();
		setLeftScore(leftScore + 1);
	}

	public void decrementLeftScore() {

		SoundManager.instance.playClick();
		setLeftScore(leftScore - 1);
	}

	public int getLeftScore() {

		return leftScore;
	}

	public void incrementRightScore() {

		SoundManager.instance.playClick();
		setRightScore(rightScore + 1);
	}

	public void decrementRightScore() {

		SoundManager.instance.playClick();
		setRightScore(rightScore - 1);
	}

	public int getRightScore() {

		return rightScore;
	}

	public void incrementLeftFouls() {

		SoundManager.instance.playClick();
		setLeftFouls(leftFouls + 1);
	}

	public void decrementLeftFouls() {

		SoundManager.instance.playClick();
		setLeftFouls(leftFouls - 1);
	}

	public void incrementRightFouls() {

		SoundManager.instance.playClick();
		setRightFouls(rightFouls + 1);
	}

	public void decrementRightFouls() {

		SoundManager.instance.playClick();
		setRightFouls(rightFouls - 1);
	}

	/**
	 * Refuses while the match timer is paused. If the match timer has not started, it is started
	 * first so that a possession always runs with the match clock.
	 */
	public void startLeftPossession() {

		if (timerRunning && timerPaused) {

			activity.showToast(activity.getString(R.string.prompt_timerpaused));
			return;
		}

		SoundManager.instance.playClick();

		if (!timerRunning) {

			// Start Timer
			TimerStartCommand timerStartCommand = new TimerStartCommand();
			timerStartCommand.setTimer(1, CountMode.CountDown, SettingsManager.instance.getBasketballSettings().getPeriodSeconds(), 3);
			if (!dispatchEvent(timerStartCommand))
				return;

			timerRunning = true;
			timerHold = false;
			timerPaused = false;
		}

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.On, OffenseState.Off);

		if (dispatchEvent(command)) {

			// Start Shot Clock
			TimerStartCommand startCommand = new TimerStartCommand();
			// Starts from the stored preset, 24 or a 14 set by setLeftShotClock14, and then puts
			// both presets back to 24. For example, after setLeftShotClock14 this counts down from
			// 14, and the next possession starts from 24.
			startCommand.setTimer(2, CountMode.CountDown, leftShotClock, 0);
			if (dispatchEvent(startCommand)) {

				shotClockRunning = true;
				shotClockPaused = false;
				format.setLeftOffenseActive(true);
				format.setRightOffenseActive(false);
				leftShotClock = 24;
				rightShotClock = 24;
			}
		}
	}

	public void startRightPossession() {

		if (timerRunning && timerPaused) {

			activity.showToast(activity.getString(R.string.prompt_timerpaused));
			return;
		}

		SoundManager.instance.playClick();

		if (!timerRunning) {

			// Start Timer
			TimerStartCommand timerStartCommand = new TimerStartCommand();
			timerStartCommand.setTimer(1, CountMode.CountDown, SettingsManager.instance.getBasketballSettings().getPeriodSeconds(), 3);
			if (!dispatchEvent(timerStartCommand))
				return;

			timerRunning = true;
			timerHold = false;
			timerPaused = false;
		}

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.Off, OffenseState.On);

		if (dispatchEvent(command)) {

			// Start Shot Clock
			TimerStartCommand startCommand = new TimerStartCommand();
			startCommand.setTimer(2, CountMode.CountDown, rightShotClock, 0);
			if (dispatchEvent(startCommand)) {

				shotClockRunning = true;
				shotClockPaused = false;
				format.setLeftOffenseActive(false);
				format.setRightOffenseActive(true);
				leftShotClock = 24;
				rightShotClock = 24;
			}
		}
	}

	/**
	 * Check order matters: no running shot clock gives one toast, and a paused match timer gives
	 * another before any pause or resume is tried, so the shot clock cannot be resumed while the
	 * match clock is stopped.
	 */
	public void toggleShotClock() {

		if (!shotClockRunning)
			activity.showToast(activity.getString(R.string.prompt_shotclocknotstarted));

		else if (timerRunning && timerPaused)
			activity.showToast(activity.getString(R.string.prompt_timerpaused));

		else if (!shotClockPaused) {

			// Pause Shot Clock
			SoundManager.instance.playClick();

			TimerPauseCommand command = new TimerPauseCommand();
			command.setId((byte)2);
			if (dispatchEvent(command))
				shotClockPaused = true;
		}
		else {

			// Resume Shot Clock
			SoundManager.instance.playClick();

			TimerResumeCommand command = new TimerResumeCommand();
			command.setId((byte)2);
			if (dispatchEvent(command))
				shotClockPaused = false;
		}
	}

	/**
	 * Behaves exactly as toggleShotClock. Both act on timer 2 regardless of which side has
	 * possession.
	 */
	public void toggleLeftShotClock() {

		if (!shotClockRunning)
			activity.showToast(activity.getString(R.string.prompt_shotclocknotstarted));

		else if (timerRunning && timerPaused)
			activity.showToast(activity.getString(R.string.prompt_timerpaused));

		else if (!shotClockPaused) {

			// Pause Shot Clock
			SoundManager.instance.playClick();

			TimerPauseCommand command = new TimerPauseCommand();
			command.setId((byte)2);
			if (dispatchEvent(command))
				shotClockPaused = true;
		}
		else {

			// Resume Shot Clock
			SoundManager.instance.playClick();

			TimerResumeCommand command = new TimerResumeCommand();
			command.setId((byte)2);
			if (dispatchEvent(command))
				shotClockPaused = false;
		}
	}

	/**
	 * Shows 24 for the left side without starting timer 2. Clearing shotClockRunning makes
	 * toggleShotClock refuse until a possession start runs the clock from the stored 24.
	 */
	public void setLeftShotClock24() {

		SoundManager.instance.playClick();

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.On, OffenseState.Off);

		if (dispatchEvent(command)) {

			UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
			updateShotClockCommand.setTime(24);
			if (dispatchEvent(updateShotClockCommand)) {

				shotClockRunning = false;
				leftShotClock = 24;
				format.setLeftOffenseActive(true);
				format.setRightOffenseActive(false);
				format.setShotClock(leftShotClock);
			}
		}
	}

	/**
	 * Same as setLeftShotClock24 but with a 14-second preset, which startLeftPossession then
	 * counts down from.
	 */
	public void setLeftShotClock14() {

		SoundManager.instance.playClick();

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.On, OffenseState.Off);

		if (dispatchEvent(command)) {

			UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
			updateShotClockCommand.setTime(14);
			if (dispatchEvent(updateShotClockCommand)) {

				shotClockRunning = false;
				leftShotClock = 14;
				format.setLeftOffenseActive(true);
				format.setRightOffenseActive(false);
				format.setShotClock(leftShotClock);
			}
		}
	}

	/**
	 * Right-side counterpart of setLeftShotClock24: shows 24 for the right side and stores it for
	 * startRightPossession.
	 */
	public void setRightShotClock24() {

		SoundManager.instance.playClick();

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.Off, OffenseState.On);

		if (dispatchEvent(command)) {

			UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
			updateShotClockCommand.setTime(24);
			if (dispatchEvent(updateShotClockCommand)) {

				shotClockRunning = false;
				rightShotClock = 24;
				format.setLeftOffenseActive(false);
				format.setRightOffenseActive(true);
				format.setShotClock(rightShotClock);
			}
		}
	}

	/**
	 * Right-side counterpart of setLeftShotClock14, storing 14 for the next right possession.
	 */
	public void setRightShotClock14() {

		SoundManager.instance.playClick();

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.Off, OffenseState.On);

		if (dispatchEvent(command)) {

			UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
			updateShotClockCommand.setTime(14);
			if (dispatchEvent(updateShotClockCommand)) {

				shotClockRunning = false;
				rightShotClock = 14;
				format.setLeftOffenseActive(false);
				format.setRightOffenseActive(true);
				format.setShotClock(rightShotClock);
			}
		}
	}

	/**
	 * Turns off both offense arrows and sends -1, the same value loadState and restoreMatch use
	 * for a cleared shot clock. Both presets go back to 24.
	 */
	public void clearPossession() {

		SoundManager.instance.playClick();

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.Off, OffenseState.Off);

		if (dispatchEvent(command)) {

			UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
			updateShotClockCommand.setTime(-1);
			if (dispatchEvent(updateShotClockCommand)) {

				shotClockRunning = false;
				rightShotClock = 24;
				leftShotClock = 24;
				format.setLeftOffenseActive(false);
				format.setRightOffenseActive(false);
				format.setShotClock(-1);
			}
		}
	}

	/**
	 * Does the same as clearPossession: both sides are cleared and both presets reset, not only
	 * the left.
	 */
	public void clearLeftShotClock() {

		SoundManager.instance.playClick();

		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.Off, OffenseState.Off);

		if (dispatchEvent(command)) {

			UpdateShotClockTextCommand updateShotClockCommand = new UpdateShotClockTextCommand();
			updateShotClockCommand.setTime(-1);
			if (dispatchEvent(updateShotClockCommand)) {

				shotClockRunning = false;
				rightShotClock = 24;
				leftShotClock = 24;

				format.setLeftOffenseActive(false);
				format.setRightOffenseActive(false);
				format.setShotClock(-1);
			}
		}
	}

	/**
	 * No command is dispatched. The name changes only in the display and in the saved state.
	 */
	public void setTeamAName(String name) {

		teamAName = name;
		format.setHomeName(teamAName);
		saveState(activity);
	}

	public void setTeamBName(String name) {

		teamBName = name;
		format.setGuestName(teamBName);
		saveState(activity);
	}

	/**
	 * True only while the match timer is started and not paused. isTimerActive stays true through
	 * a pause.
	 */
	public boolean isClockRunning() {
		return timerRunning && !timerPaused;
	}

	public boolean isTimerActive() {
		return timerRunning;
	}
}
