/*
 * Holds the state of a match scored in periods: per-period scores, games won per side, team names,
 * a side-swap flag and a winner history. It mirrors that state into the scoreboard format and
 * drives the device by dispatching commands. Setters clamp their input and dispatch the matching
 * command first; only when dispatch succeeds do they update the fields and format and save
 * everything to SharedPreferences. Game counts travel in the foul command and foul fields.
 * Toolbars and popups reach it through click listeners and updateView, and nextPeriod, undo and
 * swapSides are built from the setters.
 */
package com.alvilia.lightscore.toolbar;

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

public class ScoreboardPresenter extends ScoreView {

	/**
	 * Records the winner of each completed period as Integer 1 or 2, named by team rather than by
	 * side, because recordScore flips the value while exchanged is set.
	 */
	private List history = new ArrayList();
		
	private MainActivity activity = null;
	
	private int period = 1;
	private int leftScore = 0;
	private int rightScore = 0;
	private int leftGameScore = 0;
	private int rightGameScore = 0;
	private String teamAName = "",
		teamBName = "";
	/**
	 * True while the teams sit on swapped sides; swapSides flips it, resetMatch clears it, and it
	 * is saved.
	 */
	private boolean exchanged;

	private MatchToolbar matchToolbar;
	private ScoreToolbar toolbarView;
	
	public ScoreboardPresenter(MainActivity activity, DeviceController controller, ScoreboardView format) {
		super(controller, format);
		
		this.activity = activity;
		
		// These display fields are fixed; because game counts are shown in the foul slots, both
		// foul labels take the game-score string.
		this.format.setMatchTime(-1);
		this.format.setShotClockLabel("");
		this.format.setShotClock(-1);
		this.format.setPeriodLabel(this.activity.getString(R.string.scoreboard_period));
		this.format.setHomeFoulLabel(this.activity.getString(R.string.scoreboard_gamescore));
		this.format.setGuestFoulLabel(this.activity.getString(R.string.scoreboard_gamescore));
		
		// This must follow the activity assignment, since loadState reads the default team names
		// from it.
		loadState(activity);
	}

	private boolean loadState(Context context) {
		 
		// Each value is read with a default matching a fresh match.
		SharedPreferences prefs = context.getSharedPreferences("volleyballrecentdata", Context.MODE_PRIVATE);
		
		this.exchanged = prefs.getBoolean("Exchange", false);
		this.period = prefs.getInt("Period", 1);
		this.leftScore = prefs.getInt("LeftScore", 0);
		this.rightScore = prefs.getInt("RightScore", 0);
		this.leftGameScore = prefs.getInt("LeftGameScore", 0);
		this.rightGameScore = prefs.getInt("RightGameScore", 0);
		// Each stored digit becomes one history entry, so "121" gives [1, 2, 1].
		for (char winner : prefs.getString("History", "").toCharArray()) {
			history.add(winner - '0');
		}
		this.teamAName = prefs.getString("TeamAName", this.activity.getString(R.string.scoreboard_home));
		this.teamBName = prefs.getString("TeamBName", this.activity.getString(R.string.scoreboard_guest));

		this.format.setPeriod(this.period);
		this.format.setLeftScore(this.leftScore);
		this.format.setRightScore(this.rightScore);
		this.format.setLeftFoul(this.leftGameScore);
		this.format.setRightFoul(this.rightGameScore);
		// Offense arrows are not stored, so they always start off after loading.
		this.format.setLeftOffenseActive(false);
		this.format.setRightOffenseActive(false);
		this.format.setHomeName(this.teamAName);
		this.format.setGuestName(this.teamBName);
		
		return true;
	}
	
	private boolean saveState(Context context) {
		
		SharedPreferences.Editor editor = context.getSharedPreferences("volleyballrecentdata", Context.MODE_PRIVATE).edit();
		
		editor.putBoolean("Exchange", this.exchanged);
		editor.putInt("Period", this.period);
		editor.putInt("LeftScore", this.leftScore);
		editor.putInt("RightScore", this.rightScore);
		editor.putInt("LeftGameScore", this.leftGameScore);
		editor.putInt("RightGameScore", this.rightGameScore);
		// List.toString gives "[1, 2, 1]" and stripping non-digits leaves "121". This round-trips
		// with loadState because recordScore adds only single digits.
		editor.putString("History", history.toString().replaceAll("\\D", ""));
		editor.putString("TeamAName", this.teamAName);
		editor.putString("TeamBName", this.teamBName);
		// commit writes synchronously, and its boolean result is not checked.
		editor.commit();
		
		return true;
	}
	
	@Override
	public ViewGroup createEditView(Context context) {
		// Detaches the previous toolbar from its parent, expected to be a LinearLayout, so only
		// the newest instance stays attached.
		if (matchToolbar != null) {
			((LinearLayout)matchToolbar.getParent()).removeView(matchToolbar);
		}
		matchToolbar = new MatchToolbar(context, this);
		return matchToolbar;
	}

	@Override
	public void removeViews() {
		if (matchToolbar != null) {
			((LinearLayout)matchToolbar.getParent()).removeView(matchToolbar);
		}
		
		if (toolbarView != null) {
			((LinearLayout)toolbarView.getParent()).removeView(toolbarView);
		}
		matchToolbar = null;
		toolbarView = null;
	}

	@Override
	public ViewGroup createDisplayView(Context context) {
		if (toolbarView != null) {
			((LinearLayout)toolbarView.getParent()).removeView(toolbarView);
		}
		toolbarView = new ScoreToolbar(context, this);
		return toolbarView;
	}

	@Override
	public boolean restoreMatch() {
		// Replays the stored period, scores, game counts and offense-off to the device without
		// changing local state. It stops at the first failed dispatch and returns true only if all
		// four succeed.
		boolean result = false;
		
		UpdatePeriodCommand command1 = new UpdatePeriodCommand();
		command1.setPeriod(this.period);
		if (this.dispatchEvent(command1)) {
		
			UpdateScoreCommand command2 = new UpdateScoreCommand();
			command2.setScores(this.leftScore, this.rightScore);
			if (this.dispatchEvent(command2)) {
			
				UpdateFoulCommand command3 = new UpdateFoulCommand();
				command3.setFouls(this.leftGameScore, this.rightGameScore);
				if (this.dispatchEvent(command3)) {
				
					UpdateOffenseCommand command4 = new UpdateOffenseCommand();
					command4.setOffense(OffenseState.Off, OffenseState.Off);
					if (this.dispatchEvent(command4)) {
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	@Override
	public boolean resetMatch() {
		boolean result = false;
			
		ResetCommand command0 = new ResetCommand();
		// Each later step runs only after the previous command succeeds. A failure part-way leaves
		// the earlier fields reset and leaves the later ones, the history, the names and the saved
		// copy untouched.
		if (this.dispatchEvent(command0)) {

			UpdatePeriodCommand command1 = new UpdatePeriodCommand();
			command1.setPeriod(1);
			if (this.dispatchEvent(command1)) {
			
				this.period = 1;
				this.format.setPeriod(this.period);

				UpdateScoreCommand command2 = new UpdateScoreCommand();
				command2.setScores(0, 0);
				if (this.dispatchEvent(command2)) {
				
					this.leftScore = 0;
					this.format.setLeftScore(this.leftScore);
					this.rightScore = 0;
					this.format.setRightScore(this.rightScore);
					// The side-swap flag is cleared together with the scores.
					this.exchanged = false; 

					UpdateFoulCommand command3 = new UpdateFoulCommand();
					command3.setFouls(0, 0);
					if (this.dispatchEvent(command3)) {
					
						this.leftGameScore = 0;
						this.format.setLeftFoul(this.leftGameScore);
						this.rightGameScore = 0;
						this.format.setRightFoul(this.rightGameScore);
						
						history.clear();
						
						this.format.setLeftOffenseActive(false);
						this.format.setRightOffenseActive(false);
						this.teamAName = activity.getString(R.string.scoreboard_home);
						this.teamBName = activity.getString(R.string.scoreboard_guest);
						this.format.setHomeName(this.teamAName);
						this.format.setGuestName(this.teamBName);
						
						saveState(activity);
						result = true;
						
					}
				}
			}
		}
		return result;
	}

	public void setLeftScore(int score) {
		
		// The value is clamped to 0..999, so decrementing at 0 still sends a score of 0. The
		// command carries both scores, so the right score goes along unchanged.
		if (score < 0) score = 0;
		else if (score > 999) score = 999;
		
		UpdateScoreCommand command1 = new UpdateScoreCommand();
		command1.setScores(score, this.rightScore);
		if (this.dispatchEvent(command1)) {
		
    		this.leftScore = score;
    		this.format.setLeftScore(this.leftScore);
    		this.saveState(this.activity);
    		
		}
	}
	
	
	public void setRightScore(int score) {
		
		if (score < 0) score = 0;
		else if (score > 999) score = 999;
		
		UpdateScoreCommand command1 = new UpdateScoreCommand();
		command1.setScores(this.leftScore, score);
		if (this.dispatchEvent(command1)) {
		
    		this.rightScore = score;
    			
    		this.format.setRightScore(this.rightScore);
    		this.saveState(this.activity);
		}
	}

	public void setPeriod(int period) {
		
		// The value is clamped to 1..5, so 0 becomes 1 and 6 becomes 5, and the scores are still
		// zeroed in those cases.
		if (period < 1) period = 1;
		else if (period > 5) period = 5;
		
		UpdatePeriodCommand command1 = new UpdatePeriodCommand();
		command1.setPeriod(period);
		if (this.dispatchEvent(command1)) {
		
    		// The period is assigned before the score resets so that the saves they make already
    		// hold the new period.
    		this.period = period;
    		this.setLeftScore(0);
    		this.setRightScore(0);
   			
    		this.format.setPeriod(this.period);
    		this.saveState(this.activity);
		}
	}

	public void setGameScore(int leftGames, int rightGames) {
		
		// Only an upper cap of 9 per side is applied, so 10 games becomes 9.
		if (leftGames > 9) leftGames = 9;
		if (rightGames > 9) rightGames = 9;

		UpdateFoulCommand command1 = new UpdateFoulCommand();
		command1.setFouls(leftGames, rightGames);
		if (this.dispatchEvent(command1)) {
			
			this.leftGameScore = leftGames;
			this.rightGameScore = rightGames;

			this.format.setLeftFoul(this.leftGameScore);
			this.format.setRightFoul(this.rightGameScore);
	    	this.saveState(this.activity);
		}
	}
	
	/**
	 * Name changes go straight to the format and to storage, with no device command sent.
	 */
	public void setTeamAName(String name) {
		
		this.teamAName = name;
		
		this.format.setHomeName(this.teamAName);
    	this.saveState(this.activity);
	}
	
	public void setTeamBName(String name) {
		
		this.teamBName = name;
		
		this.format.setGuestName(this.teamBName);
    	this.saveState(this.activity);
	}

	// Actions
	public void swapSides() {
		
		SoundManager.instance.playClick();
		
		UpdateScoreCommand command1 = new UpdateScoreCommand();
		command1.setScores(this.rightScore, this.leftScore);
		// Scores and game counts are sent swapped, and the local values, names and flag change
		// only after both commands succeed.
		if (this.dispatchEvent(command1)) {
		
    		UpdateFoulCommand command2 = new UpdateFoulCommand();
    		command2.setFouls(this.rightGameScore, this.leftGameScore);
    		if (this.dispatchEvent(command2)) {
    		
    			this.exchanged = !this.exchanged;
    	    	
    			int tempScore = this.leftScore;
    			this.leftScore = this.rightScore;
    			this.rightScore = tempScore;

    			this.format.setLeftScore(leftScore);
    			this.format.setRightScore(rightScore);

    			int tempFoul = this.leftGameScore;
    			this.leftGameScore = this.rightGameScore;
    			this.rightGameScore = tempFoul;

    			this.format.setLeftFoul(this.leftGameScore);
    			this.format.setRightFoul(this.rightGameScore);
    			
       			String tempName = this.teamAName;
       			this.teamAName = this.teamBName;
       			this.teamBName = tempName;
       			
       			this.format.setHomeName(this.teamAName);
       			this.format.setGuestName(this.teamBName);

    	    	this.saveState(this.activity);
    		}
		}
	}
	
	
	public void recordScore() {
		// A tie goes to the right side here, though nextPeriod calls this only when the scores
		// differ. With exchanged set and the left side ahead, the left count gains a game and 2 is
		// added to history. The entry is added after setGameScore returns, whether or not its
		// dispatch succeeded.
		if (this.leftScore > this.rightScore) {
			this.setGameScore(this.leftGameScore + 1, this.rightGameScore);
			if (!this.exchanged) {
				history.add(1);
			} else {
				history.add(2);
			}
		} else {
			this.setGameScore(this.leftGameScore, this.rightGameScore + 1);
			if (!this.exchanged) {
				history.add(2);
			} else {
				history.add(1);
			}
		}
	}

	public void undo() {
		SoundManager.instance.playClick();

		// Steps the period back, which also zeroes both scores; at period 1 the period stays 1.
		this.setPeriod(this.period - 1);
		
		int leftGames = 0;
		int rightGames = 0;
		
		// Recount the games won, leaving out the last history entry
		for (int i=0; i<history.size()-1; i++) {

			// With history [1, 2, 1] the loop counts only [1, 2], giving one game each; an empty
			// history skips the loop and gives 0-0.
			int set = (Integer)history.get(i);
			if (set == 1) {
				leftGames++;
			} else if (set == 2) {
				rightGames++;
			}
		}

		if (history.size() > 0) {
			history.remove(history.size() - 1);
		}
		
		// Counts are kept by team, so when the sides are swapped team 2's count goes to the left.
		if (!this.exchanged) {
			this.setGameScore(leftGames, rightGames);
		} else {
			this.setGameScore(rightGames, leftGames);
		}
	}

	public void nextPeriod() {

		// Equal scores cannot decide a winner, so the period is not advanced and a toast is shown
		// instead.
		if (this.leftScore != this.rightScore) {
			
			SoundManager.instance.playClick();

			this.recordScore();
			// At period 5 this clamps back to 5 while still zeroing the scores.
			this.setPeriod(this.period + 1);
		} else {
			Toast.makeText(this.activity, "The same score", Toast.LENGTH_SHORT).show();
		}

	}

	public void incrementLeftScore() {
		SoundManager.instance.playClick();
		this.setLeftScore(this.leftScore + 1);
	}
	
	public void decrementLeftScore() {
		SoundManager.instance.playClick();
		this.setLeftScore(this.leftScore - 1);
		
	}
	
	public void incrementRightScore() {
		SoundManager.instance.playClick();
		this.setRightScore(this.rightScore + 1);
	}
	
	public void decrementRightScore() {
		SoundManager.instance.playClick();
		this.setRightScore(this.rightScore - 1);
	}
	
	public void setLeftOffense() {
		SoundManager.instance.playClick();

		// Offense state is only sent and shown, never stored.
		UpdateOffenseCommand command1 = new UpdateOffenseCommand();
		command1.setOffense(OffenseState.On, OffenseState.Off);
		if (this.dispatchEvent(command1)) {
		
			this.format.setLeftOffenseActive(true);
			this.format.setRightOffenseActive(false);
		}
	}
	
	public void setRightOffense() {
		SoundManager.instance.playClick();

		UpdateOffenseCommand command1 = new UpdateOffenseCommand();
		command1.setOffense(OffenseState.Off, OffenseState.On);
		if (this.dispatchEvent(command1)) {
			
			this.format.setLeftOffenseActive(false);
			this.format.setRightOffenseActive(true);
		}
	}
	
	public void sendHorn() {
		SoundManager.instance.playBuzzer();

		UpdateBeepCommand command5 = new UpdateBeepCommand();
		command5.setBeep(BeepState.On);
		// The buzzer sound plays before the command is sent, and the dispatch result is not
		// checked.
		command5.setDuration((byte)3);
		this.dispatchEvent(command5);
	}
	
	@Override
	public void onMatchEvent(Command command) {
		
	}
	
	// Dispatches an event coming from a scoreboard view
	@Override
	public void updateView(ViewType view, String text) {
		// Only the two name views use text, and a tap on the period view advances the period
		// subject to the tie check.
		if (view == ViewType.vtLeftOffenseArrowView) {
			this.setLeftOffense();
		} else if (view == ViewType.vtRightOffenseArrowView) {
			this.setRightOffense();
		} else if (view == ViewType.vtMatchTimeView ||
				view == ViewType.vtShotClockView ||
				view == ViewType.vtLeftFoulView ||
				view == ViewType.vtRightFoulView) {
			// Timer and foul views are ignored
		} else if (view == ViewType.vtPeriodView) {
			this.nextPeriod();
		} else if (view == ViewType.vtLeftScoreView) {
			this.incrementLeftScore();
		} else if (view == ViewType.vtRightScoreView) {
			this.incrementRightScore();
		} else if (view == ViewType.vtTeamAName) {
			this.setTeamAName(text);
		} else if (view == ViewType.vtTeamBName) {
			this.setTeamBName(text);
		}
	}

}
