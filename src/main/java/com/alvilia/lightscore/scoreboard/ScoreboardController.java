/*
 * Keeps a match's state and sends changes to the device through dispatchEvent. The state covers
 * the period (1 to 4), each side's points and games won, the team names, a side-exchange flag and
 * an ordered list of game winners. The score, game and period setters dispatch a command first.
 * They update the local fields, the format display model and the saved preferences only when that
 * dispatch succeeds. nextPeriod records the current winner and then advances the period, which
 * zeroes the points. undoLastPoint steps the period back and rebuilds games won from the history.
 * State is loaded from preferences on construction.
 */
package com.alvilia.lightscore.scoreboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvilia.lightscore.DeviceController;
import com.alvilia.lightscore.MainActivity;
import com.alvilia.lightscore.R;
import com.alvilia.lightscore.ScoreView;
import com.alvilia.lightscore.ViewType;
import com.alvilia.lightscore.command.BeepState;
import com.alvilia.lightscore.command.Command;
import com.alvilia.lightscore.command.OffenseState;
import com.alvilia.lightscore.command.ResetCommand;
import com.alvilia.lightscore.command.UpdateBeepCommand;
import com.alvilia.lightscore.command.UpdateFoulCommand;
import com.alvilia.lightscore.command.UpdateOffenseCommand;
import com.alvilia.lightscore.command.UpdatePeriodCommand;
import com.alvilia.lightscore.command.UpdateScoreCommand;
import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.sound.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class ScoreboardController extends ScoreView {
	
	private ControlBar controlBar = null;
	private ScoreToolbar toolbarView = null;
	
	/**
	 * A raw list of Integer winners, 1 or 2, in game order. Value 1 is the team that started on
	 * the left, because recordPoint flips the value while exchanged.
	 */
	private List scoreHistory = new ArrayList();
	private MainActivity activity = null;
	
	private int period = 1;

	private int leftScore = 0;
	private int rightScore = 0;
	/**
	 * True while the teams are on the opposite sides from where they started. swapSides flips it,
	 * resetMatch clears it and loadState restores it.
	 */
	private boolean exchanged;
	/**
	 * Games won per side, shown on the display through its foul fields.
	 */
	private int leftGameScore = 0;
	private int rightGameScore = 0;
	
	private String teamAName = "";
	private String teamBName = "";
	
	/**
	 * Match time and shot clock are set to -1 and the foul labels are reused as game-score labels.
	 * loadState then overwrites the field defaults declared above.
	 */
	public ScoreboardController(MainActivity activity, DeviceController deviceController, ScoreboardView scoreboardView) {
		super(deviceController, scoreboardView);
		this.activity = activity;
		format.setMatchTime(-1);
		format.setShotClockLabel("");
		format.setShotClock(-1);
		format.setPeriodLabel(activity.getString(R.string.scoreboard_period));
		format.setHomeFoulLabel(activity.getString(R.string.scoreboard_gamescore));
		format.setGuestFoulLabel(activity.getString(R.string.scoreboard_gamescore));
		loadState(this.activity);
	}

	/**
	 * Reads every field from the private preferences file, defaulting to a fresh match, and copies
	 * the values into format. The offense markers always start off, and the method returns true in
	 * every case.
	 */
	private boolean loadState(Context context) {
		
		SharedPreferences recentData = 
			context.getSharedPreferences("badmintonrecentdata", Context.MODE_PRIVATE);

		exchanged = recentData.getBoolean("Exchange", false);
		period = recentData.getInt("Period", 1);
		
		leftScore = recentData.getInt("LeftScore", 0);
		rightScore = recentData.getInt("RightScore", 0);
		
		leftGameScore = recentData.getInt("LeftGameScore", 0);
		rightGameScore = recentData.getInt("RightGameScore", 0);
		// History is stored as a digit string; each char minus '0' gives back one winner, so "121"
		// becomes [1, 2, 1].
		for (char winner : recentData.getString("History", "").toCharArray()) {
			scoreHistory.add(winner - '0');
		}
		
		// Names fall back to the home and guest strings when none were saved.
		teamAName = recentData.getString("TeamAName", activity.getString(R.string.scoreboard_home));
		teamBName = recentData.getString("TeamBName", activity.getString(R.string.scoreboard_guest));
		
		format.setPeriod(period);
		format.setLeftScore(leftScore);
		format.setRightScore(rightScore);
		format.setLeftFoul(leftGameScore);
		format.setRightFoul(rightGameScore);
		format.setLeftOffenseActive(false);
		format.setRightOffenseActive(false);

		format.setHomeName(teamAName);
		format.setGuestName(teamBName);
		
		return true;
	}
	
	/**
	 * Writes every persisted field through one editor and commits synchronously. It returns true
	 * whatever commit reports.
	 */
	private boolean saveState(Context context) {
		
		SharedPreferences recentData = 
			context.getSharedPreferences("badmintonrecentdata", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = recentData.edit();

		editor.putBoolean("Exchange", exchanged);
		editor.putInt("Period", period);
		
		editor.putInt("LeftScore", leftScore);
		editor.putInt("RightScore", rightScore);
		
		editor.putInt("LeftGameScore", leftGameScore);
		editor.putInt("RightGameScore", rightGameScore);
		// List.toString gives "[1, 2, 1]"; removing the non-digits leaves "121", which loadState
		// reads back one char per entry.
		editor.putString("History", scoreHistory.toString().replaceAll("\\D", ""));
		
		editor.putString("TeamAName", teamAName);
		editor.putString("TeamBName", teamBName);
		
		editor.commit();
		
		return true;
	}
	
	@Override
	public ViewGroup createEditView(Context context) {
		if (controlBar != null) {
			((LinearLayout)controlBar.getParent()).removeView(controlBar);
		}
		controlBar = new ControlBar(context, this);
		return controlBar;
	}
	
	@Override
	public void removeViews() {
		if (controlBar != null) {
			((LinearLayout)controlBar.getParent()).removeView(controlBar);
		}
		if (toolbarView != null) {
			((LinearLayout)toolbarView.getParent()).removeView(toolbarView);
		}
		controlBar = null;
		toolbarView = null;
	}

	/**
	 * Values above 9 are capped at 9 before sending, so 10 becomes 9. The fields, the display and
	 * the preferences change only when the dispatch succeeds.
	 */
	public void setGameScore(int leftGameScore, int rightGameScore) {
		if (leftGameScore > 9) leftGameScore = 9;
		if (rightGameScore > 9) rightGameScore = 9;
		UpdateFoulCommand command = new UpdateFoulCommand();
		command.setFouls(leftGameScore, rightGameScore);
		if (dispatchEvent(command)) {
			this.leftGameScore = leftGameScore;
			this.rightGameScore = rightGameScore;
			format.setLeftFoul(this.leftGameScore);
			format.setRightFoul(this.rightGameScore);
			saveState(activity);
		}
	}

	@Override
	public void onMatchEvent(Command event) {
	}
	
	@Override
	public void updateView(ViewType viewType, String result) {
		if (viewType == ViewType.vtLeftOffenseArrowView) {
			setLeftOffense();
		} else if (viewType == ViewType.vtRightOffenseArrowView) {
			setRightOffense();
		} else if (viewType == ViewType.vtMatchTimeView
				|| viewType == ViewType.vtShotClockView
				|| viewType == ViewType.vtLeftFoulView
				|| viewType == ViewType.vtRightFoulView) {
			// do nothing
		} else if (viewType == ViewType.vtPeriodView) {
			nextPeriod();
		} else if (viewType == ViewType.vtLeftScoreView) {
			incrementLeftScore();
		} else if (viewType == ViewType.vtRightScoreView) {
			incrementRightScore();
		} else if (viewType == ViewType.vtTeamAName) {
    		setTeamAName(result);
		} else if (viewType == ViewType.vtTeamBName) {
        	setTeamBName(result);
		}
	}
	
	/**
	 * Unlike the numeric setters, no command is dispatched; the name goes straight to the display
	 * model and the preferences.
	 */
	public void setTeamAName(String result) {
		teamAName = result;
		format.setHomeName(teamAName);
		saveState(activity);
	}
	
	@Override
	public ViewGroup createDisplayView(Context context) {
		if (toolbarView != null) {
			((LinearLayout)toolbarView.getParent()).removeView(toolbarView);
		}
		toolbarView = new ScoreToolbar(context, this);
		return toolbarView;
	}
	
	/**
	 * Clamps to 1..4, so 5 becomes 4 and 0 becomes 1. On success both scores are zeroed through
	 * their own setters, each sending a score command: first (0, right), then (0, 0).
	 */
	public void setPeriod(int period) {
		if (period < 1) {
			period = 1;
		} else if (period > 4) {
			period = 4;
		}
		UpdatePeriodCommand command = new UpdatePeriodCommand();
		command.setPeriod(period);
		if (dispatchEvent(command)) {
			this.period = period;
			setLeftScore(0);
			setRightScore(0);
			format.setPeriod(this.period);
			saveState(activity);
		}
	}
	
	public void setTeamBName(String result) {
		teamBName = result;
		format.setGuestName(teamBName);
		saveState(activity);
	}
	
	@Override
	public boolean resetMatch() {
		
		boolean success = false;
		
		if (dispatchEvent(new ResetCommand())) {
			UpdatePeriodCommand command = new UpdatePeriodCommand();
			command.setPeriod(1);
			if (dispatchEvent(command)) {
				this.period = 1;
				format.setPeriod(this.period);
				UpdateScoreCommand command2 = new UpdateScoreCommand();
				command2.setScores(0, 0);
				if (dispatchEvent(command2)) {
					this.leftScore = 0;
					format.setLeftScore(this.leftScore);
					this.rightScore = 0;
					format.setRightScore(this.rightScore);
					// The side exchange is cleared along with the scores, before the games command
					// is sent.
					this.exchanged = false;
					UpdateFoulCommand command4 = new UpdateFoulCommand();
					command4.setFouls(0, 0);
					if (dispatchEvent(command4)) {
						leftGameScore = 0;
						format.setLeftFoul(this.leftGameScore);
						rightGameScore = 0;
						format.setRightFoul(this.rightGameScore);
						scoreHistory.clear();
						format.setLeftOffenseActive(false);
						format.setRightOffenseActive(false);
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
		
		return success;
	}
	
	/**
	 * Clamps to 0..999, so -1 becomes 0, and sends the value paired with the current right score.
	 */
	public void setLeftScore(int leftScore) {
		if (leftScore < 0) {
			leftScore = 0;
		} else if (leftScore > 999) {
			leftScore = 999;
		}
		UpdateScoreCommand command = new UpdateScoreCommand();
		command.setScores(leftScore, rightScore);
		if (dispatchEvent(command)) {
			this.leftScore = leftScore;
			format.setLeftScore(this.leftScore);
			saveState(activity);
		}
	}

	@Override
	public boolean restoreMatch() {
		boolean success = false;
		UpdatePeriodCommand command = new UpdatePeriodCommand();
		command.setPeriod(period);
		if (dispatchEvent(command)) {
			UpdateScoreCommand command2 = new UpdateScoreCommand();
			command2.setScores(leftScore, rightScore);
			if (dispatchEvent(command2)) {
				UpdateFoulCommand command3 = new UpdateFoulCommand();
				command3.setFouls(leftGameScore, rightGameScore);
				if (dispatchEvent(command3)) {
					UpdateOffenseCommand command5 = new UpdateOffenseCommand();
					command5.setOffense(OffenseState.Off, OffenseState.Off);
					if (dispatchEvent(command5)) {
						success = true;
					}
				}
			}
		}
		return success;
	}
	
	/**
	 * Clamps to 0..999, so 1000 becomes 999, and sends the value paired with the current left
	 * score.
	 */
	public void setRightScore(int rightScore) {
		if (rightScore < 0) {
			rightScore = 0;
		} else if (rightScore > 999) {
			rightScore = 999;
		}
		UpdateScoreCommand command = new UpdateScoreCommand();
		command.setScores(leftScore, rightScore);
		if (dispatchEvent(command)) {
			this.rightScore = rightScore;
			format.setRightScore(this.rightScore);
			saveState(activity);
		}
	}

	/**
	 * Swaps points, games won and team names between the sides and flips exchanged; the period is
	 * untouched. Scores and games are dispatched first, in that order, and local state changes
	 * only when both succeed. For example, 21-15 with games 1-0 becomes 15-21 with games 0-1.
	 */
	public void swapSides() {
		
		SoundManager.instance.playClick();
		UpdateScoreCommand command = new UpdateScoreCommand();
		command.setScores(rightScore, leftScore);
		if (dispatchEvent(command)) {
			UpdateFoulCommand command2 = new UpdateFoulCommand();
			command2.setFouls(rightGameScore, leftGameScore);
			if (dispatchEvent(command2)) {
				exchanged = !exchanged;
				int score = leftScore;
				leftScore = rightScore;
				rightScore = score;
				format.setLeftScore(leftScore);
				format.setRightScore(rightScore);
				score = leftGameScore;
				leftGameScore = rightGameScore;
				rightGameScore = score;
				format.setLeftFoul(leftGameScore);
				format.setRightFoul(rightGameScore);
				
				String name = teamAName;
				teamAName = teamBName;
				teamBName = name;
				format.setHomeName(teamAName);
				format.setGuestName(teamBName);
				saveState(activity);
			}
		}
	}		
		
	/**
	 * Plays the buzzer locally and sends a beep-on command with duration 3; the dispatch result is
	 * ignored.
	 */
	public void sendHorn() {
		SoundManager.instance.playBuzzer();
		UpdateBeepCommand beepCommand = new UpdateBeepCommand();
		beepCommand.setBeep(BeepState.On);
		beepCommand.setDuration((byte)3);
		dispatchEvent(beepCommand);
	}
	
	/**
	 * Steps the period back, clamped at 1, which also zeroes both scores. It then drops the last
	 * history entry and rebuilds games won from the remaining entries.
	 */
	public void undoLastPoint() {
		SoundManager.instance.playClick();
		setPeriod(period - 1);

		int leftRallyScore = 0;
		int rightRallyScore = 0;
		
		// recount the games won, leaving out the most recent entry
		int i = 0;
		// With history [1, 2, 1] and no exchange, this loop counts 1 and 1. The last entry is then
		// removed, giving games 1-1.
		while (i < scoreHistory.size() - 1) {
			int winner = (Integer)scoreHistory.get(i);
			if (winner == 1) {
				leftRallyScore = leftRallyScore + 1;
			} else if (winner == 2) {
				rightRallyScore = rightRallyScore + 1;
			}
			i ++;
		}
		
		if (scoreHistory.size() > 0) {
			scoreHistory.remove(scoreHistory.size() - 1);
		}
		
		// The counts are per team. While exchanged, the team that started on the left is now on
		// the right, so the counts are swapped before display.
		if (!exchanged) {
			setGameScore(leftRallyScore, rightRallyScore);
		} else {
			setGameScore(rightRallyScore, leftRallyScore);
		}

	}
	
	/**
	 * A tie blocks the advance and only shows a toast. Otherwise the winner is recorded before
	 * setPeriod runs, because setPeriod zeroes the scores that recordPoint compares. At period 4,
	 * setPeriod keeps 4 but still resets the scores.
	 */
	public void nextPeriod() {
		if (leftScore == rightScore) {
			Toast.makeText(activity, "The same score", Toast.LENGTH_SHORT).show();
		} else {
			SoundManager.instance.playClick();
			recordPoint();
			setPeriod(period + 1);
		}
	}

	/**
	 * Goes through setLeftScore, so the 999 cap and the dispatch check apply.
	 */
	public void incrementLeftScore() {
		SoundManager.instance.playClick();
		setLeftScore(leftScore + 1);
	}

	/**
	 * At 0 the clamp keeps the score at 0, but a command is still sent and the click still plays.
	 */
	public void decrementLeftScore() {
		SoundManager.instance.playClick();
		setLeftScore(leftScore - 1);
	}
	
	public void incrementRightScore() {
		SoundManager.instance.playClick();
		setRightScore(rightScore + 1);
	}

	/**
	 * At 0 the clamp keeps the score at 0, but a command is still sent and the click still plays.
	 */
	public void decrementRightScore() {
		SoundManager.instance.playClick();
		setRightScore(rightScore - 1);
	}
	
	/**
	 * The offense marker is sent to the device and shown but not saved; loadState always starts
	 * with both markers off.
	 */
	public void setLeftOffense() {
		SoundManager.instance.playClick();
		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.On, OffenseState.Off);
		if (dispatchEvent(command)) {
			format.setLeftOffenseActive(true);
			format.setRightOffenseActive(false);
		}
	}
	
	public void setRightOffense() {
		SoundManager.instance.playClick();
		UpdateOffenseCommand command = new UpdateOffenseCommand();
		command.setOffense(OffenseState.Off, OffenseState.On);
		if (dispatchEvent(command)) {
			format.setLeftOffenseActive(false);
			format.setRightOffenseActive(true);
		}
	}

	/**
	 * nextPeriod calls this only with unequal scores; a tie would fall into the else branch and
	 * count for the right side.
	 */
	public void recordPoint() {
		// history stores the winner as 1 or 2, independent of side exchange
		if (leftScore > rightScore) {
			setGameScore(leftGameScore + 1, rightGameScore);
			if (!exchanged) {
				scoreHistory.add(1);
			} else {
				scoreHistory.add(2);
			}
		} else {
			// The right side won: that is team 2 unless the sides are exchanged, in which case it
			// is team 1.
			setGameScore(leftGameScore, rightGameScore + 1);
			if (!exchanged) {
				scoreHistory.add(2);
			} else {
				scoreHistory.add(1);
			}
		}
	}

}
