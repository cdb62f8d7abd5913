/*
 * Handball scoreboard logic built on ScoreView. It keeps the period, scores, team names and
 * match-clock flags, and sends each change to the device as a command through dispatchEvent. Local
 * state and the inherited format change only once that dispatch reports success. Taps on
 * scoreboard views arrive in updateView, the button bar and popups call the increment, decrement
 * and period methods directly, and device timer notifications come back through onMatchEvent.
 * Period, scores and names are saved to shared preferences on each accepted change and read back
 * at construction. restoreMatch pushes them to the device again.
 */
package com.alvilia.lightscore.scoreboard2;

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

public class ScoreboardPresenter extends ScoreView {
	private MainActivity activity = null;
	
	/**
	 * Kept between 1 and 4 by setPeriod; loadState restores whatever value was stored.
	 */
	private int period = 1;

	/**
	 * Set when a start is accepted or the device reports the match timer timing or paused. It is
	 * cleared on cancel and on the load and reset paths.
	 */
	boolean timerRunning = false;
	/**
	 * While true, match-clock notifications still update the flags but leave the displayed time
	 * alone. Only a new timer start, loadState or resetMatch clears it.
	 */
	boolean clockFrozen  = false;
	boolean timerPaused  = false;
	
	/**
	 * The setters keep both scores within 0 to 999.
	 */
	private int leftScore = 0;
	private int rightScore = 0;
	
	private String teamAName = "";
	private String teamBName = "";

    /**
     * Both views are kept so the next create call or removeViews can detach them from their parent
     * layout.
     */
    private Toolbar boardView;
    private ScoreButtonBar scoreBar;

	
	public ScoreboardPresenter(MainActivity activity, DeviceController hw, ScoreboardView board) {
		super(hw, board);
		this.activity = activity;

        // updateView ignores foul, shot clock and offense views. These lines set their format
        // values to -1, empty labels and inactive arrows.
        format.setLeftFoul(-1);
        format.setRightFoul(-1);

        format.setPeriodLabel(this.activity.getString(R.string.scoreboard_period));
        format.setHomeFoulLabel("");
        format.setGuestFoulLabel("");
        format.setShotClockLabel("");
        
        format.setShotClock(-1);
        
        format.setLeftOffenseActive(false); //Hide Left Arrow
        format.setRightOffenseActive(false); //Hide Right Arrow

        // Runs after the format setup. It fills in the stored values and clears the timer flags.
        loadState(this.activity);
	}	

	private boolean loadState(Context context) {
		// Uses the same preference file as saveState. The defaults give period 1, scores 0 and the
		// localised home and guest names.
		SharedPreferences pref = context.getSharedPreferences("handballrecentdata", Context.MODE_PRIVATE);
		
		period = pref.getInt("Period", 1);
        leftScore = pref.getInt("LeftScore", 0);
        rightScore = pref.getInt("RightScore", 0);
        
        teamAName = pref.getString("TeamAName", this.activity.getString(R.string.scoreboard_home));
        teamBName = pref.getString("TeamBName", this.activity.getString(R.string.scoreboard_guest));
                
		// Match time is not stored; it always starts at the configured period length.
		format.setMatchTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
		
		format.setPeriod(period);
        timerRunning = false;
        clockFrozen  = false;
        timerPaused  = false;
		format.setLeftScore(leftScore);
		format.setRightScore(rightScore);
		format.setHomeName(teamAName);
		format.setGuestName(teamBName);

		// Always returns true.
		return true;
	}
	
	private boolean saveState(Context context) {		
		SharedPreferences pref = context.getSharedPreferences("handballrecentdata", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt("Period", period);
		editor.putInt("LeftScore", leftScore);
		editor.putInt("RightScore", rightScore);
		editor.putString("TeamAName", teamAName);
		editor.putString("TeamBName", teamBName);
		// commit writes synchronously on the calling thread; its result is ignored and true is
		// returned.
		editor.commit();
		
		return true;
	}
		
	@Override
	public ViewGroup createEditView(Context context) {
		// Any previous toolbar is first detached from its LinearLayout parent before a new one is
		// built.
		if (boardView != null)
			((LinearLayout)boardView.getParent()).removeView(boardView);
		
		boardView = new Toolbar(context, this);
							
		return boardView;		
	}
	
	
	@Override
	public void removeViews() {
		if (boardView != null) ((LinearLayout)boardView.getParent()).removeView(boardView);
		if (scoreBar != null) ((LinearLayout)scoreBar.getParent()).removeView(scoreBar);
		
		// Nulling both views makes the next create calls skip the detach step.
		boardView = null;
        scoreBar = null;
	}	

	@Override
	public void onTimeChanged(int time) {
		SoundManager.instance.playClick();
		TimerModifyCommand cmd = new TimerModifyCommand();
		// Timer 1 is the match clock. The displayed time changes only once the device accepts the
		// change.
		cmd.setTimer(1, time);
		boolean succeeded = dispatchEvent(cmd);
		if (succeeded) {
			format.setMatchTime(time);
		}
	}
	
	@Override
	public void onMatchEvent(Command command) {
		if (command.getType() == CommandType.TimerNotify) {
			TimerNotifyCommand cmd = (TimerNotifyCommand)command;
			// Timer 1 is the match clock, timer 2 the shot clock
			if (cmd.getId() == 1) {
					if (!clockFrozen) {
					// In the last minute of a countdown, the display call also gets the
					// notification's value. For example, 45 seconds goes to setMatchTimeDisplay
					// while 75 goes to setMatchTime.
					if ((cmd.getCountMode() == CountMode.CountDown) && cmd.getTime() < 60) {
						format.setMatchTimeDisplay(cmd.getTime(), cmd.getValue());
					} else {
						format.setMatchTime(cmd.getTime());
					}
				}
				
				// The flags follow the device state even while the display is frozen.
				if (cmd.getTimerState() == TimerState.Timing) {
					timerRunning = true; timerPaused = false;
                } else if (cmd.getTimerState() == TimerState.Paused) {
                    timerRunning = true; timerPaused = true;
                } else if (cmd.getTimerState() == TimerState.Finished) {
        			// The flags are left unchanged here. PeriodStartTask resets them three seconds
        			// later through a Handler on the calling thread's looper.
        			SoundManager.instance.playBuzzer();

        			// Reset the match clock a few seconds after the buzzer
        			new Handler().postDelayed(new PeriodStartTask(this), 3000);
				} else if (cmd.getTimerState() == TimerState.Canceled) {
                	timerRunning = false; timerPaused = false;
                }
			}  else if (cmd.getId() == 2) {
				// Shot clock notifications are shown directly, with a buzzer when that timer
				// finishes.
				format.setShotClock(cmd.getTime());				
                
				if (cmd.getTimerState() == TimerState.Finished) {
        			SoundManager.instance.playBuzzer();
				}
			}
		}
	}
	
	@Override
	public void updateView(ViewType view, String value) {
		 // Offense arrow, shot clock and foul taps do nothing on this board.
		 if (view == ViewType.vtLeftOffenseArrowView || view == ViewType.vtRightOffenseArrowView) {
		} else if (view == ViewType.vtMatchTimeView) {
			// The first tap starts the clock, and later taps pause or resume it.
			if (!timerRunning) startOrResumeTimer();
            else togglePause();

        } else if (view == ViewType.vtShotClockView || view == ViewType.vtLeftFoulView || view == ViewType.vtRightFoulView) {
		} else if (view == ViewType.vtPeriodView) {
			nextPeriod();
		} else if (view == ViewType.vtLeftScoreView) {
			incrementLeftScore();
		} else if (view == ViewType.vtRightScoreView) {
			incrementRightScore();
		} else if (view == ViewType.vtTeamAName) {
			setTeamAName(value);
		} else if (view == ViewType.vtTeamBName) {
			setTeamBName(value);
		}
	}	
	
	/**
	 * Team names are saved locally without any device command.
	 */
	public void setTeamAName(String value) {
		teamAName = value;
		format.setHomeName(teamAName);
		saveState(this.activity);
	}
	
	@Override
	public ViewGroup createDisplayView(Context context) {
        // Any previous bar is detached from its LinearLayout parent before a new one is built.
        if (scoreBar != null)
            ((LinearLayout)scoreBar.getParent()).removeView(scoreBar);

        scoreBar = new ScoreButtonBar(context, this);

		return scoreBar;
	}

	public void setPeriod(int newPeriod) {
		// The value is clamped to 1 to 4 before sending, so previousPeriod at period 1 still
		// dispatches period 1 and nextPeriod at 4 dispatches 4.
		if (newPeriod < 1) {
			newPeriod = 1;
		} else if (newPeriod > 4) {
			newPeriod = 4;
		}
		UpdatePeriodCommand cmd = new UpdatePeriodCommand();
		cmd.setPeriod(newPeriod);
		boolean succeeded = dispatchEvent(cmd);
		// The local period, display and stored value change only when the device accepts the
		// command.
		if (succeeded) {			
			period = newPeriod;
			format.setPeriod(period);
			saveState(this.activity);
		}
	}

	public void setTeamBName(String value) {
		teamBName = value;
		format.setGuestName(teamBName);
		saveState(this.activity);
	}
	
	@Override
	public boolean resetMatch() {
		// Steps are sent in order, and the method returns false at the first rejected command.
		// Steps already applied stay applied: if the score command fails, the period and clock are
		// already reset locally but scores, names and preferences are untouched.
		if (!dispatchEvent(new ResetCommand())) return false;
 
		UpdateMatchTimeTextCommand cmd1 = new UpdateMatchTimeTextCommand();
		cmd1.setTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
		if (!dispatchEvent(cmd1)) return false;
 
		timerRunning = false;
        clockFrozen  = false;
        timerPaused  = false;		
		format.setMatchTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());

		UpdatePeriodCommand cmd2 = new UpdatePeriodCommand();
		cmd2.setPeriod(1);
		if (!dispatchEvent(cmd2)) return false;
		
		period = 1;
		format.setPeriod(period);
		
		UpdateScoreCommand cmd3 = new UpdateScoreCommand();
		cmd3.setScores(0, 0);
		if (!dispatchEvent(cmd3)) return false;
			        
		leftScore = 0;
		format.setLeftScore(leftScore);
		rightScore = 0;
		format.setRightScore(rightScore);
		// Names return to the localised defaults without a device command.
		teamAName = this.activity.getString(R.string.scoreboard_home);
		teamBName = this.activity.getString(R.string.scoreboard_guest);
		format.setHomeName(teamAName);
		format.setGuestName(teamBName);
		saveState(this.activity);
		
		return true;
	}
	
	public void setLeftScore(int newScore) {
		// The score is clamped to 0 to 999, so 999 plus one stays 999 and 0 minus one stays 0.
		if (newScore < 0) {
			newScore = 0;
		} else if (newScore > 999) {
			newScore = 999;
		}
		
		UpdateScoreCommand cmd = new UpdateScoreCommand();
		// The command carries both scores, with the right score unchanged; setRightScore mirrors
		// this.
		cmd.setScores(newScore, rightScore);
		boolean succeeded = dispatchEvent(cmd);
		if (succeeded) {
			leftScore = newScore;
			format.setLeftScore(leftScore);
			saveState(this.activity);		
		}
	}
	
	/**
	 * Re-sends the stored period and scores, a full period clock, both offense arrows off and shot
	 * clock -1. It stops with false at the first rejected command and changes no local fields.
	 */
	@Override
	public boolean restoreMatch() {
       	UpdatePeriodCommand cmd1 = new UpdatePeriodCommand();
    	cmd1.setPeriod(period);
    	if (!dispatchEvent(cmd1)) return false;

    	UpdateScoreCommand cmd2 = new UpdateScoreCommand();
    	cmd2.setScores(leftScore, rightScore);
    	if (!dispatchEvent(cmd2)) return false;
    	
       	UpdateMatchTimeTextCommand cmd3 = new UpdateMatchTimeTextCommand();
    	cmd3.setTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
    	if (!dispatchEvent(cmd3)) return false;
    	
       	UpdateOffenseCommand cmd4 = new UpdateOffenseCommand();
    	cmd4.setOffense(OffenseState.Off, OffenseState.Off);
    	if (!dispatchEvent(cmd4)) return false;

    	UpdateShotClockTextCommand cmd7 = new UpdateShotClockTextCommand();
    	cmd7.setTime(-1);
    	if (!dispatchEvent(cmd7)) return false;

		return true;
	}
	
	public void setRightScore(int newScore) {
		if (newScore < 0) {
			newScore = 0;
		} else if (newScore > 999) {
			newScore = 999;
		}
		
		UpdateScoreCommand cmd = new UpdateScoreCommand();
		cmd.setScores(leftScore, newScore);
		boolean succeeded = dispatchEvent(cmd);
		if (succeeded) {
			rightScore = newScore;
			format.setRightScore(rightScore);
			saveState(this.activity);
		}
	}
	
	public void sendHorn() {
		// The buzzer plays locally before the beep command is sent, and the dispatch result is not
		// checked.
		SoundManager.instance.playBuzzer();
		UpdateBeepCommand cmd = new UpdateBeepCommand();
		cmd.setBeep(BeepState.On);
		cmd.setDuration((byte) 3);
		dispatchEvent(cmd);
	}
	
	public void previousPeriod() {
		SoundManager.instance.playClick();
		// Clamping happens in setPeriod, here and in nextPeriod.
		setPeriod(period - 1);
	}

	public void nextPeriod() {
		SoundManager.instance.playClick();
		setPeriod(period + 1);
	}

	/**
	 * With no timer running, it starts timer 1 counting down from the period length. A running,
	 * unpaused timer only gets a toast, and a paused one is resumed.
	 */
	public void startOrResumeTimer() {
		if (!timerRunning) {
			SoundManager.instance.playClick();
			TimerStartCommand cmd = new TimerStartCommand();
			cmd.setTimer(1, 
					CountMode.CountDown, 
					SettingsManager.instance.getHandballSettings().getPeriodSeconds(), 
					3);
			boolean succeeded = dispatchEvent(cmd);
			if (succeeded) {
				// A start clears clockFrozen, so notifications update the display again.
				timerRunning = true; clockFrozen = false; timerPaused = false;
			}
		} else {    			
			if (!timerPaused) {
				activity.showToast(activity.getString(R.string.prompt_timerstarted));
			} else {
    			SoundManager.instance.playClick();
    			TimerResumeCommand cmd = new TimerResumeCommand();
    			cmd.setId((byte) 1);
    			boolean succeeded = dispatchEvent(cmd);
    			if (succeeded) {
    				timerPaused = false;
    			}
			}
		}
	}
	
	/**
	 * Pause and resume only change timerPaused; timerRunning stays as it is.
	 */
	public void togglePause() {
		if (!timerRunning) {
			activity.showToast(activity.getString(R.string.prompt_timernotstarted));
		} else if (!timerPaused) {
			SoundManager.instance.playClick();
			TimerPauseCommand cmd = new TimerPauseCommand();
			cmd.setId((byte) 1);
			boolean succeeded = dispatchEvent(cmd);
			if (succeeded) {
				timerPaused = true;
			}
		} else {
			SoundManager.instance.playClick();
			TimerResumeCommand cmd = new TimerResumeCommand();
			cmd.setId((byte) 1);
			boolean succeeded = dispatchEvent(cmd);
			if (succeeded) {
				timerPaused = false;
			}
		}
	}
	
	/**
	 * The same reset as PeriodStartTask plus a click. clockFrozen stops later timer notifications
	 * from overwriting the full period time until the timer is started again.
	 */
	public void resetTimer() {
		SoundManager.instance.playClick();
		UpdateMatchTimeTextCommand cmd = new UpdateMatchTimeTextCommand();
		cmd.setTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
		boolean succeeded = dispatchEvent(cmd);
		if (succeeded) {
			timerRunning = false; 	
			clockFrozen = true; 
			timerPaused = false;
			format.setMatchTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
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

	public void incrementRightScore() {
		SoundManager.instance.playClick();
		setRightScore(rightScore + 1);
	}

	public void decrementRightScore() {
		SoundManager.instance.playClick();
		setRightScore(rightScore - 1);
	}
	
	/**
	 * After the timer finishes, this stays true until PeriodStartTask runs three seconds later.
	 */
	public boolean isTimerRunningNotPaused() {
		return timerRunning && !timerPaused;
	}
	
	public boolean isTimerStarted() {
		return timerRunning;
	}
	
}
