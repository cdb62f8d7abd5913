/*
 * Keeps the state of a match played as numbered games: the game number (period 1 to 4), each
 * side's points (0 to 999) and each side's games won (at most 9), which are shown in the foul
 * fields. Point, game and period changes are first sent as commands through dispatchEvent. Only
 * when the command is accepted are the fields, the display format and the saved preferences
 * updated. State is loaded from preferences in the constructor; offense is never stored. The views
 * it creates call back into its public methods.
 */
package com.alvilia.lightscore.scoreboard5;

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

public class ScoreboardController extends ScoreView
{
    /** The parent activity this handles */
    private MainActivity activity = null;

    /**
     * Edit and display views currently handed out; each create method detaches the previous one
     * first.
     */
    private ToolbarPanel toolbarPanel;

    private ScoreToolbar toolbar;

	/** Whether the left score is displaying B and the right is A */
	private boolean swapped;

	/** The period */
	private int period = 1;

	/** The left score */
	private int leftScore = 0;

	/** The right score */
	private int rightScore = 0;

    /** The left game score */
    private int leftGameScore = 0;

    /** The right game score */
    private int rightGameScore = 0;

    /**
     * Winner of each finished game, in order: 1 means team A won and 2 means team B won, with the
     * left/right winner mapped through swapped.
     */
    private List periodHistory = new ArrayList<Integer>();

    /** The name of team A */
    private String teamAName = "";

    /** The name of team B */
    private String teamBName = "";

	public ScoreboardController(MainActivity activity, DeviceController controller, ScoreboardView format)
	{
		super(controller, format);

		// activity must be set before loadState, which reads the default team names from it.
		this.activity = activity;
		// A value of -1 and an empty label blank the clock fields, which updateView ignores.
		format.setMatchTime(-1);
		format.setShotClockLabel("");
		format.setShotClock(-1);

		format.setPeriodLabel(activity.getString(R.string.scoreboard_period));
        // The foul fields carry the game score, so both get the game-score label.
        format.setHomeFoulLabel(activity.getString(R.string.scoreboard_gamescore));
        format.setGuestFoulLabel(activity.getString(R.string.scoreboard_gamescore));

		this.loadState(activity);
	}

	/**
	 * Reads each saved field with a first-run default (game 1, zero scores, resource team names),
	 * then pushes the values to the format. The offense indicators always start off. Always
	 * returns true.
	 */
	private boolean loadState(Context context)
	{
		SharedPreferences preferenceManager = context.getSharedPreferences("tabletennisrecentdata",
				Context.MODE_PRIVATE);

		this.swapped = preferenceManager.getBoolean("Exchange", false);
		this.period = preferenceManager.getInt("Period", 1);
        this.leftScore = preferenceManager.getInt("LeftScore", 0);
        this.rightScore = preferenceManager.getInt("RightScore", 0);
		this.leftGameScore = preferenceManager.getInt("LeftGameScore", 0);
		this.rightGameScore = preferenceManager.getInt("RightGameScore", 0);
		// Each stored digit becomes one history entry, e.g. "121" gives 1, 2, 1. Entries are
		// appended, so this relies on the list starting empty.
		for (char winner : preferenceManager.getString("History", "").toCharArray())
			this.periodHistory.add(winner - '0');
		this.teamAName = preferenceManager.getString("TeamAName", activity.getString(R.string.scoreboard_home));
		this.teamBName = preferenceManager.getString("TeamBName", activity.getString(R.string.scoreboard_guest));

        this.format.setPeriod(this.period);
        this.format.setLeftScore(this.leftScore);
        this.format.setRightScore(this.rightScore);

        this.format.setLeftFoul(this.leftGameScore);
        this.format.setRightFoul(this.rightGameScore);

        this.format.setLeftOffenseActive(false);
        this.format.setRightOffenseActive(false);

		this.format.setHomeName(this.teamAName);
		this.format.setGuestName(this.teamBName);

		return true;
	}

	/**
	 * Writes all persisted fields under the keys loadState reads; commit() writes synchronously.
	 * Always returns true.
	 */
	private boolean saveState(Context context)
	{
		SharedPreferences.Editor preferenceEdit = context.getSharedPreferences("tabletennisrecentdata",
				Context.MODE_PRIVATE).edit();

		preferenceEdit.putBoolean("Exchange", this.swapped);

		preferenceEdit.putInt("Period", this.period);
		preferenceEdit.putInt("LeftScore", this.leftScore);
		preferenceEdit.putInt("RightScore", this.rightScore);
		preferenceEdit.putInt("LeftGameScore", this.leftGameScore);
		preferenceEdit.putInt("RightGameScore", this.rightGameScore);
		// toString gives e.g. "[1, 2, 1]", and stripping non-digits leaves "121"; this round-trips
		// only because each entry is one digit.
		preferenceEdit.putString("History", this.periodHistory.toString().replaceAll("\\D", ""));

		preferenceEdit.putString("TeamAName", this.teamAName);
        preferenceEdit.putString("TeamBName", this.teamBName);

		preferenceEdit.commit();

		return true;
	}

	@Override
	public void removeViews()
	{
		// Each view is assumed to sit in a LinearLayout parent; both references are then cleared
		// so later create calls start fresh.
		if (this.toolbarPanel != null)
		{
			LinearLayout parentView = (LinearLayout) this.toolbarPanel.getParent();
			parentView.removeView(this.toolbarPanel);
		}

		if (this.toolbar != null)
		{
			LinearLayout parentView = (LinearLayout) this.toolbar.getParent();
			parentView.removeView(this.toolbar);
		}

		this.toolbarPanel = null;
		this.toolbar = null;
	}

    @Override
    public void onMatchEvent(Command command)
    {
        // Do nothing here
    }

    @Override
    public void updateView(ViewType viewType, String value)
    {
        // Routes a tap on a display field to the matching action. value is used only for team
        // names, and the clock and foul fields are ignored.
        if (viewType == ViewType.vtLeftOffenseArrowView)
        {
            setLeftOffense();
        }
        else if (viewType == ViewType.vtRightOffenseArrowView)
        {
            setRightOffense();
        }
        else if (viewType == ViewType.vtMatchTimeView ||
                 viewType == ViewType.vtShotClockView ||
                 viewType == ViewType.vtLeftFoulView ||
                 viewType == ViewType.vtRightFoulView)
        {
            // Do nothing here
        }
        else if (viewType == ViewType.vtPeriodView)
        {
            // Next game
            nextPeriod();
        }
        else if (viewType == ViewType.vtLeftScoreView)
        {
            incrementLeftScore();
        }
        else if (viewType == ViewType.vtRightScoreView)
        {
            incrementRightScore();
        }
        else if (viewType == ViewType.vtTeamAName)
        {
            setTeamAName(value);
        }
        else if (viewType == ViewType.vtTeamBName)
        {
            setTeamBName(value);
        }
    }

	/** @param value Change the name of team A */
	public void setTeamAName(String value)
	{
		// Name changes are not sent as commands; they go straight to the format and the
		// preferences.
		this.teamAName = value;
		this.format.setHomeName(this.teamAName);
		this.saveState(this.activity);
	}

    /** @param value Change the name of team B */
    public void setTeamBName(String value)
    {
        this.teamBName = value;
        this.format.setGuestName(this.teamBName);
        this.saveState(this.activity);
    }

    @Override
    public ViewGroup createDisplayView(Context context)
    {
        // Detaches the earlier toolbar so the new one can be attached; this assumes the old one
        // has a LinearLayout parent.
        if (this.toolbar != null)
        {
            LinearLayout parentView = (LinearLayout) this.toolbar.getParent();
            parentView.removeView(this.toolbar);
        }

        this.toolbar = new ScoreToolbar(context, this);
        return this.toolbar;
    }

	@Override
	public ViewGroup createEditView(Context context)
	{
		if (this.toolbarPanel != null)
		{
			LinearLayout parentView = (LinearLayout) this.toolbarPanel.getParent();
			parentView.removeView(this.toolbarPanel);
		}

		this.toolbarPanel = new ToolbarPanel(context, this);
		return this.toolbarPanel;
	}

    @Override
    public boolean resetMatch()
    {
        // Resets the device, then each value in turn. A refused command returns false at that
        // step, leaving values set by earlier steps changed and nothing saved. Offense, names and
        // swapped are reset only locally.
        if(!this.dispatchEvent(new ResetCommand()))
            return false;

        UpdatePeriodCommand periodCommand = new UpdatePeriodCommand();
        periodCommand.setPeriod(1);

        if (!this.dispatchEvent(periodCommand))
            return false;

        this.period = 1;
        this.format.setPeriod(this.period);

        UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
        scoreCommand.setScores(0, 0);

        if (!this.dispatchEvent(scoreCommand))
            return false;

        this.leftScore = 0;
        this.format.setLeftScore(this.leftScore);
        this.rightScore = 0;
        this.format.setRightScore(this.rightScore);

        this.swapped = false;

        UpdateFoulCommand foulCommand = new UpdateFoulCommand();
        foulCommand.setFouls(0, 0);

        if (!this.dispatchEvent(foulCommand))
            return false;

        this.leftGameScore = 0;
        this.format.setLeftFoul(this.leftGameScore);
        this.rightGameScore = 0;
        this.format.setRightFoul(this.rightGameScore);

		this.periodHistory.clear();

        this.format.setLeftOffenseActive(false);
        this.format.setRightOffenseActive(false);

        this.teamAName = this.activity.getString(R.string.scoreboard_home);
        this.teamBName = this.activity.getString(R.string.scoreboard_guest);

        this.format.setHomeName(this.teamAName);
        this.format.setGuestName(this.teamBName);

        this.saveState(this.activity);

        return true;
    }

    @Override
    public boolean restoreMatch()
    {
        // Resends the in-memory period, points and game scores to the device with both offense
        // indicators off, returning false at the first refused command.
        UpdatePeriodCommand periodCommand = new UpdatePeriodCommand();
        periodCommand.setPeriod(this.period);

        if (!this.dispatchEvent(periodCommand))
            return false;

        UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
        scoreCommand.setScores(this.leftScore, this.rightScore);

        if (!this.dispatchEvent(scoreCommand))
            return false;

        UpdateFoulCommand foulCommand = new UpdateFoulCommand();
        foulCommand.setFouls(this.leftGameScore, this.rightGameScore);

        if (!this.dispatchEvent(foulCommand))
            return false;

        UpdateOffenseCommand offenseCommand = new UpdateOffenseCommand();
        offenseCommand.setOffense(OffenseState.Off, OffenseState.Off);

        if (!this.dispatchEvent(offenseCommand))
            return false;

        return true;
    }

	public void nextPeriod()
	{
        // A tied game has no winner, so it only shows a toast. Otherwise the win is recorded
        // before the period advance resets the points. E.g. left 11, right 7 in game 2, not
        // swapped, gives one more left game, history entry 1, game 3 and 0:0. In game 4 the
        // advance clamps to 4, so the win is recorded but the game number stays.
        if (this.leftScore == this.rightScore)
        {
            Toast.makeText(this.activity, "The same score", Toast.LENGTH_SHORT).show();
        }
        else
        {
			SoundManager.instance.playClick();
            this.recordPoint();
			this.setPeriod(this.period + 1);
        }
	}

	/**
	 * Clamps to 1..4, e.g. 0 becomes 1 and 5 becomes 4; if the device refuses the period, nothing
	 * changes.
	 */
	public void setPeriod(int value)
	{
		// Check the range
		if (value < 1)
			value = 1;
		else if (value > 4)
			value = 4;

        UpdatePeriodCommand command = new UpdatePeriodCommand();
        command.setPeriod(value);

        if (!this.dispatchEvent(command))
            return;

        this.period = value;

        // Reset the scores for the currently selected game
        this.setLeftScore(0);
        // Each reset is a separate call that dispatches its own score command, so the device first
        // sees (0, right) and then (0, 0).
        this.setRightScore(0);

		this.format.setPeriod(this.period);
		this.saveState(this.activity);
	}

	/**
	 * Sends the swapped points and game scores first, returning before any field changes if either
	 * is refused. Points, game scores and team names are then exchanged and swapped flips.
	 * periodHistory stays as is because its entries name teams, not sides.
	 */
	public void swapSides()
	{
		SoundManager.instance.playClick();

        UpdateScoreCommand scoreCommand = new UpdateScoreCommand();
        scoreCommand.setScores(this.rightScore, this.leftScore);

        if (!this.dispatchEvent(scoreCommand))
            return;

        UpdateFoulCommand foulCommand = new UpdateFoulCommand();
        foulCommand.setFouls(this.rightGameScore, this.leftGameScore);

        if (!this.dispatchEvent(foulCommand))
            return;

		this.swapped = !this.swapped;

		// Save the left score
		int leftScore = this.leftScore;
		this.leftScore = this.rightScore;
		this.rightScore = leftScore;

		this.format.setLeftScore(this.leftScore);
		this.format.setRightScore(this.rightScore);

        // Save the left game score
        int leftGameScore = this.leftGameScore;
        this.leftGameScore = this.rightGameScore;
        this.rightGameScore = leftGameScore;

        this.format.setLeftFoul(this.leftGameScore);
        this.format.setRightFoul(this.rightGameScore);

		String teamName = this.teamAName;
		this.teamAName = this.teamBName;
		this.teamBName = teamName;

		this.format.setHomeName(this.teamAName);
		this.format.setGuestName(this.teamBName);

		this.saveState(this.activity);
	}

	/**
	 * Steps back one game (clamped at 1, resetting the current points), then rebuilds the game
	 * scores from every history entry but the last and drops that entry. E.g. history 1, 2, 1
	 * counts 1 and 2 to give 1:1 and leaves 1, 2; if swapped, the scores are set reversed. With an
	 * empty history the loop does not run and the game score becomes 0:0.
	 */
	public void undoLastPoint()
	{
		SoundManager.instance.playClick();

		this.setPeriod(this.period - 1);

		int leftGameScore = 0;
		int rightGameScore = 0;

		// Recompute the game scores
		for (int index = 0; index < this.periodHistory.size() - 1; index++)
		{
			// Entries are boxed Integers in a raw list, hence the cast.
			int value = ((Integer) this.periodHistory.get(index)).intValue();
			if (value == 1)
				leftGameScore++;
			else if (value == 2)
				rightGameScore++;
		}

		// Remove the last game score
		if (this.periodHistory.size() > 0)
			this.periodHistory.remove(this.periodHistory.size() - 1);

		// Set the actual game score on the form
		if (!this.swapped)
			this.setGameScore(leftGameScore, rightGameScore);
		else
			this.setGameScore(rightGameScore, leftGameScore);
	}

    /** Sound the buzzer */
    public void sendHorn()
    {
        // Plays the buzzer locally in every case, then asks the device to beep with duration 3;
        // the dispatch result is not checked.
        SoundManager.instance.playBuzzer();

		// Sound the horn
		UpdateBeepCommand command = new UpdateBeepCommand();
		command.setBeep(BeepState.On);
		command.setDuration((byte)3);

		dispatchEvent(command);
    }

	/**
	 * Adds one point via setLeftScore, which clamps at 999, so a tap at 999 resends 999.
	 */
	public void incrementLeftScore()
	{
		SoundManager.instance.playClick();
		this.setLeftScore(this.leftScore + 1);
	}

	/**
	 * At 0 the decrement clamps back to 0 and still dispatches a score command.
	 */
	public void decrementLeftScore()
	{
		SoundManager.instance.playClick();
		this.setLeftScore(this.leftScore - 1);
	}

	/**
	 * Clamps to 0..999 and sends the new left value with the current right value; the field is
	 * updated and saved only if the device accepts.
	 */
	public void setLeftScore(int value)
	{
		// Check the range
		if (value < 0)
			value = 0;
		else if (value > 999)
			value = 999;

        UpdateScoreCommand command = new UpdateScoreCommand();
        command.setScores(value, this.rightScore);

        if (!this.dispatchEvent(command))
            return;

        this.leftScore = value;
		this.format.setLeftScore(this.leftScore);
		this.saveState(this.activity);
	}

	public void incrementRightScore()
	{
		SoundManager.instance.playClick();
		this.setRightScore(this.rightScore + 1);
	}

	public void decrementRightScore()
	{
		SoundManager.instance.playClick();
		this.setRightScore(this.rightScore - 1);
	}

	/**
	 * Right-side counterpart of setLeftScore: the command carries the current left value with the
	 * new right one.
	 */
	public void setRightScore(int value)
	{
		// Check the range
		if (value < 0)
			value = 0;
		else if (value > 999)
			value = 999;

        UpdateScoreCommand command = new UpdateScoreCommand();
        command.setScores(this.leftScore, value);

        if (!this.dispatchEvent(command))
            return;

        this.rightScore = value;
		this.format.setRightScore(this.rightScore);
		this.saveState(this.activity);
	}

	/**
	 * Turns the left indicator on and the right one off on the device, then on the format if
	 * accepted; offense is not saved.
	 */
	public void setLeftOffense()
	{
		SoundManager.instance.playClick();

        UpdateOffenseCommand command = new UpdateOffenseCommand();
        command.setOffense(OffenseState.On, OffenseState.Off);

        if (!this.dispatchEvent(command))
            return;

        this.format.setLeftOffenseActive(true);
        this.format.setRightOffenseActive(false);
	}

	public void setRightOffense()
	{
		SoundManager.instance.playClick();

        UpdateOffenseCommand command = new UpdateOffenseCommand();
        command.setOffense(OffenseState.Off, OffenseState.On);

        if (!this.dispatchEvent(command))
            return;

        this.format.setLeftOffenseActive(false);
        this.format.setRightOffenseActive(true);
	}

    /**
     * Credits the game to the side with more points; a tie falls to the right branch, which
     * nextPeriod rules out. The history entry is mapped through swapped so it names team A (1) or
     * team B (2) whichever side that team is on.
     */
    public void recordPoint()
    {
        // Add the next game score for the winner of the current game
        if (this.leftScore > this.rightScore)
        {
            this.setGameScore(this.leftGameScore + 1, this.rightGameScore);

            if (!this.swapped)
                this.periodHistory.add(1);
            else
                this.periodHistory.add(2);
        }
        else
        {
            this.setGameScore(this.leftGameScore, this.rightGameScore + 1);

            if (!this.swapped)
                this.periodHistory.add(2);
            else
                this.periodHistory.add(1);
        }
    }

    /** Set the game score */
    public void setGameScore(int leftValue, int rightValue)
    {
        // Check the range
        if (leftValue > 9)
            leftValue = 9;

        // Only the upper bound 9 is applied, e.g. 10 becomes 9; there is no lower clamp.
        if (rightValue > 9)
            rightValue = 9;

        UpdateFoulCommand command = new UpdateFoulCommand();
        command.setFouls(leftValue, rightValue);

        // On refusal, neither game score field nor the preferences change.
        if(!dispatchEvent(command))
            return;

        this.leftGameScore = leftValue;
        this.rightGameScore = rightValue;
        this.format.setLeftFoul(this.leftGameScore);
        this.format.setRightFoul(this.rightGameScore);

        this.saveState(this.activity);
    }
}
