/*
 * Keeps a tennis match's points, games, sets, server and team names, and drives a scoreboard by
 * reusing its fields: points go to the score, games to the fouls, sets to the match-time digits
 * and the server to the offense arrows. Each change is first sent to the device through
 * dispatchEvent. Only on success are the fields and the format model updated and the state saved
 * to the tennisrecentdata preferences. Taps flow upward: winning at game point awards a game, a
 * game past five awards a set, and each level clears the ones below it.
 */
package com.alvilia.lightscore.buzzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.alvilia.lightscore.command.UpdateMatchTimeTextCommand;
import com.alvilia.lightscore.command.UpdateOffenseCommand;
import com.alvilia.lightscore.command.UpdateScoreCommand;
import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.sound.SoundManager;

/**
 * Score controller for Tennis
 */

public class TennisScoreController extends ScoreView
{
	private MainActivity			activity 			= null;
	/**
	 * Edit toolbar; it is replaced and detached on every createEditView call and by removeViews.
	 */
	private BuzzerToolbar			scoreView;
	/**
	 * Display toolbar, handled the same way by createDisplayView and removeViews.
	 */
	private ScoreToolbar			infoView;
	/**
	 * Point values are 0, 15, 30 or 40. 50 marks advantage for this side and -1 marks that the
	 * other side holds advantage; rightScore uses the same encoding.
	 */
	private int						leftScore			= 0;
	private int						rightScore			= 0;
	/**
	 * Games in the current set; these are shown in the foul fields and reset whenever a set is
	 * awarded.
	 */
	private int						leftGameScore		= 0;
	private int						rightGameScore		= 0;
	/**
	 * Sets won; setSetScore splits them into the digit fields below.
	 */
	private int						leftSetCount		= 0;
	private int						rightSetCount		= 0;
	/**
	 * Match-time digits for the set counts. The left count fills digits 0 and 1, the right count
	 * fills digits 2 and 3, and 255 blanks a digit, so 0-0 is stored as 0, 255, 255, 0.
	 */
	private int						leftSetScore1		= 0;
	private int						leftSetScore2		= 0;
	private int						rightSetScore1		= 0;
	private int						rightSetScore2		= 0;
	/**
	 * True while the left side serves; it flips on each awarded game or set and is shown by the
	 * offense arrows.
	 */
	private boolean					leftServing			= true;
	private String					teamAName			= "";
	private String					teamBName			= "";

	
	/**
	 * Sets the period and shot clock to -1 with empty labels and relabels both foul fields as game
	 * score. It then loads the last saved match into the fields and the format model.
	 */
	public TennisScoreController(MainActivity activity, DeviceController controller, ScoreboardView display)
	{
		super(controller, display);
		this.activity = activity;
		format.setPeriod(-1);
		format.setShotClock(-1);
		format.setPeriodLabel("");
		format.setShotClockLabel("");
		format.setHomeFoulLabel(this.activity.getString(R.string.scoreboard_gamescore));
		format.setGuestFoulLabel(this.activity.getString(R.string.scoreboard_gamescore));
		loadState(this.activity);
	}
	
	private boolean loadState(Context context)
    {
    	SharedPreferences sp = context.getSharedPreferences("tennisrecentdata", Context.MODE_PRIVATE);
    	leftScore = sp.getInt("LeftScore", 0);
    	rightScore = sp.getInt("RightScore", 0);
    	leftGameScore = sp.getInt("LeftGameScore", 0);
    	rightGameScore = sp.getInt("RightGameScore", 0);
    	leftSetScore1 = sp.getInt("LeftSetScore1", 0);
    	// These defaults match a 0-0 set count, the same blanks that resetMatch writes.
    	leftSetScore2 = sp.getInt("LeftSetScore2", 255);
    	rightSetScore1 = sp.getInt("RightSetScore1", 255);
    	rightSetScore2 = sp.getInt("RightSetScore2", 0);
    	leftSetCount = sp.getInt("LeftSetCount", 0);
    	rightSetCount = sp.getInt("RightSetCount", 0);
    	teamAName = sp.getString("TeamAName", activity.getString(R.string.scoreboard_home));
    	teamBName = sp.getString("TeamBName", activity.getString(R.string.scoreboard_guest));
    	
    	format.setMatchTimeDigits(leftSetScore1, leftSetScore2, rightSetScore1, rightSetScore2);    	
    	// Advantage cannot be shown as a number, so the side at 50 gets the text A and the side at
    	// -1 is blanked.
    	if (leftScore == -1 && rightScore == 50)
    	{
    		// right has adv
    		format.setLeftScoreText("", "", "");	
    		format.setRightScoreText("", "A", "");	
    	}
    	else if (leftScore == 50 && rightScore == -1)
    	{
    		// left has adv
    		format.setLeftScoreText("", "A", "");	
    		format.setRightScoreText("", "", "");	
    	}
    	else
    	{
    		format.setLeftScore(leftScore);
    		format.setRightScore(rightScore);
    	}
    	format.setLeftFoul(leftGameScore);
    	format.setRightFoul(rightGameScore);
    	format.setHomeName(teamAName);
    	format.setGuestName(teamBName);
    	return true;
    }

    /**
     * Writes every field under the keys that loadState reads; commit writes synchronously. It is
     * called after each successful change.
     */
    private boolean saveState(Context context)
    {
    	SharedPreferences.Editor edit = context.getSharedPreferences("tennisrecentdata", Context.MODE_PRIVATE).edit();
    	edit.putInt("LeftScore", leftScore);
    	edit.putInt("RightScore", rightScore);
    	edit.putInt("LeftGameScore", leftGameScore);
    	edit.putInt("RightGameScore", rightGameScore);
    	edit.putInt("LeftSetScore1", leftSetScore1);
    	edit.putInt("LeftSetScore2", leftSetScore2);
    	edit.putInt("RightSetScore1", rightSetScore1);
    	edit.putInt("RightSetScore2", rightSetScore2);
    	edit.putInt("LeftSetCount", leftSetCount);
    	edit.putInt("RightSetCount", rightSetCount);
    	edit.putString("TeamAName", teamAName);
    	edit.putString("TeamBName", teamBName);
    	edit.commit();
    	return true;
    }
    
	@Override
	public ViewGroup createEditView(Context context)
	{
		// Detaches the previous toolbar from its parent, which the cast requires to be a
		// LinearLayout, so only the new toolbar stays attached.
		if (scoreView != null)
		{
			ViewGroup oldparent = (ViewGroup)scoreView.getParent();
			((LinearLayout)oldparent).removeView(scoreView);
		}
		scoreView = new BuzzerToolbar(context, this);
		return scoreView;
	}

	
	/**
	 * Detaches both toolbars and drops the references so the next create calls start fresh.
	 */
	@Override
	public void removeViews()
	{
		if (scoreView != null)
		{
			ViewGroup oldparent = (ViewGroup)scoreView.getParent();
			((LinearLayout)oldparent).removeView(scoreView);
		}
		
		if (infoView != null)
		{
			ViewGroup oldparent = (ViewGroup)infoView.getParent();
			((LinearLayout)oldparent).removeView(infoView);
		}
		
		scoreView = null;
		infoView = null;
	}
	

	/**
	 * Sets both set counts after zeroing points and games on the device; negative counts become 0.
	 */
	public void setSetScore(int left, int right)
	{
		// left score, right score, left foul,right foul must reset to 0
		setLeftScore(0);
		setRightScore(0);
		setLeftGameScore(0);
		setRightGameScore(0);
		
		if (left < 0)  left = 0;
		if (right < 0) right = 0;
				
		// Update match time for refresh commands
		if (left <= 9)
		{
			leftSetScore1 = left;			// show match time[0]
			leftSetScore2 = 255;			// blank match time[1]
		}
		else	
		{
			leftSetScore1 = (left/10);		// show match time[0]
			leftSetScore2 = (left%10);		// show match time[1]
		}
		if (right <= 9)
		{
			rightSetScore1 = 255;			// blank match time[2]
			rightSetScore2 = right;			// show match time[3]
		}
		else
		{
			rightSetScore1 = (right/10);	// show match time[2]
			rightSetScore2 = (right%10);	// show match time[3]
		}	
		UpdateMatchTimeTextCommand mcmd = new UpdateMatchTimeTextCommand();
		mcmd.setText((byte)leftSetScore1, (byte)leftSetScore2, (byte)rightSetScore1, (byte)rightSetScore2);
		// If the device rejects the digits, the counts stay unchanged, but the point and game
		// resets above have already been applied.
		if (dispatchEvent(mcmd) == false) return;
		format.setMatchTimeDigits(leftSetScore1, leftSetScore2, rightSetScore1, rightSetScore2);
		leftSetCount = left;
		rightSetCount = right;
		saveState(activity);
	}
	
	/**
	 * Maps taps on display fields to tennis actions. The offense arrows pick the server, the foul
	 * fields add a game, the score fields add a point and the name fields rename a team; match
	 * time, shot clock and period taps are ignored. The arrow cases are handled by the first chain
	 * and match nothing in the second.
	 */
	@Override
	public void updateView(ViewType vt, String text)
	{
		if (vt == ViewType.vtLeftOffenseArrowView) onLeftOffenseArrow();
		else if (vt == ViewType.vtRightOffenseArrowView) onRightOffenseArrow();
		if (vt == ViewType.vtMatchTimeView) return;
		else if (vt == ViewType.vtShotClockView) return;
		else if (vt == ViewType.vtLeftFoulView) incrementLeftGame();
		else if (vt == ViewType.vtRightFoulView) incrementRightGame();
		else if (vt == ViewType.vtPeriodView) return;
		else if (vt == ViewType.vtLeftScoreView) incrementLeftPoint();
		else if (vt == ViewType.vtRightScoreView) incrementRightPoint();
		else if (vt == ViewType.vtTeamAName) setTeamAName(text);
		else if (vt == ViewType.vtTeamBName) setTeamBName(text);
	}
	
	@Override
	public ViewGroup createDisplayView(Context context)
	{ 
		if (infoView != null)
		{
			ViewGroup oldparent = (ViewGroup)infoView.getParent();
			((LinearLayout)oldparent).removeView(infoView);
		}
		infoView = new ScoreToolbar(context, this);
		return infoView;
	}

	/**
	 * Resends the whole stored state in the order points, games, set digits and offense arrows,
	 * returning false at the first command the device rejects. Advantage states send the same
	 * score text that setLeftScore and setRightScore send for them. Both arrows are sent off
	 * whatever leftServing holds.
	 */
	@Override
	public boolean restoreMatch()
	{
		if (leftScore == -1 && rightScore == 50)
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
			scmd.setScoreText((byte)-1, (byte)10);
			if (dispatchEvent(scmd) == false) return false;
		}
		else if (leftScore == 50 && rightScore == -1)
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
			scmd.setScoreText((byte)10, (byte)-1);
			if (dispatchEvent(scmd) == false) return false;
		}
		else
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
			scmd.setScores(leftScore, rightScore);
			if (dispatchEvent(scmd) == false) return false;
		}
		UpdateFoulCommand fcmd = new UpdateFoulCommand();
		fcmd.setFouls(leftGameScore, rightGameScore);
		if (dispatchEvent(fcmd) == false) return false;
		UpdateMatchTimeTextCommand mtcmd = new UpdateMatchTimeTextCommand();
		mtcmd.setText((byte)leftSetScore1, (byte)leftSetScore2, (byte)rightSetScore1, (byte)rightSetScore2);
		if (dispatchEvent(mtcmd) == false) return false;
		UpdateOffenseCommand ocmd = new UpdateOffenseCommand();
		ocmd.setOffense(OffenseState.Off, OffenseState.Off);
		if (dispatchEvent(ocmd) == false) return false;
		return true;
	}

	@Override
	public void onMatchEvent(Command cmd)
	{
		// match events are not handled here
	}

	/**
	 * Zeroes the match one command at a time: reset, points, games, set digits, then the left
	 * serve arrow. Each local part changes only after its command succeeds. A rejected command
	 * stops the chain, leaving the earlier steps applied locally and nothing saved. Only full
	 * success restores the default home and guest names, saves and returns true.
	 */
	@Override
	public boolean resetMatch()
	{
		ResetCommand cmd = new ResetCommand();
		if (dispatchEvent(cmd))
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
			scmd.setScores(0, 0);
			if (dispatchEvent(scmd))
			{
				leftScore = 0;
				format.setLeftScore(leftScore);
				rightScore = 0;
				format.setRightScore(rightScore);
				UpdateFoulCommand fcmd = new UpdateFoulCommand();
				fcmd.setFouls(0, 0);
				if (dispatchEvent(fcmd))
				{
					leftGameScore = 0;
					format.setLeftFoul(leftGameScore);
					rightGameScore = 0;
					format.setRightFoul(rightGameScore);
					UpdateMatchTimeTextCommand mcmd = new UpdateMatchTimeTextCommand();
					// The same digits that setSetScore produces for a 0-0 set count.
					mcmd.setText((byte)0, (byte)0xff, (byte)0xff, (byte)0);
					if (dispatchEvent(mcmd))
					{
						leftSetCount = 0;
						rightSetCount = 0;
						leftSetScore1 = 0;
						leftSetScore2 = 255;
						rightSetScore1 = 255;
						rightSetScore2 = 0;
						format.setMatchTimeDigits(0, 255, 255, 0);
						UpdateOffenseCommand ocmd = new UpdateOffenseCommand();
						ocmd.setOffense(OffenseState.On, OffenseState.Off);
						if (dispatchEvent(ocmd))
						{
							format.setLeftOffenseActive(true);
							format.setRightOffenseActive(false);
							leftServing = true;
							teamAName = activity.getString(R.string.scoreboard_home);
				    		teamBName = activity.getString(R.string.scoreboard_guest);			    		
							format.setHomeName(teamAName);
				    		format.setGuestName(teamBName);
				    		saveState(activity);
							return true;
						}
					}
				}
			}
		}
		return false;
	}	
	
    /**
     * Name changes update only the format model and preferences; no device command is sent.
     */
    public void setTeamAName(String text)
    {
		// left name
		teamAName = text;
		format.setHomeName(teamAName);
		saveState(activity);
    }
        
    public void setTeamBName(String text)
    {
    	// right name
    	teamBName = text;
    	format.setGuestName(teamBName);
    	saveState(activity);
    	
    }

	/**
	 * Sends the left point to the device, stores it only on success and then saves. Values are
	 * clamped to 0..999, except -1, which is tested on the raw value and marks right advantage. 50
	 * marks left advantage. Both special cases send the score text that restoreMatch uses for
	 * them; otherwise both scores are sent, together with the stored right point.
	 */
	public void setLeftScore(int value)
	{
		int left = value;
		if (left < 0) left = 0;
		else if (left > 999) left = 999;
		if (value == -1)
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();							
			scmd.setScoreText((byte)-1, (byte)10);
			if (dispatchEvent(scmd))
			{
				leftScore = value;
				format.setLeftScoreText("", "", "");							
			}
			else return;
		}
		else if (left == 50)
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();							
			scmd.setScoreText((byte)10, (byte)-1);
			if (dispatchEvent(scmd))
			{
				leftScore = left;							
				format.setLeftScoreText("", "A", "");														
			}
			else return;
		}
		else
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
		    scmd.setScores(left, rightScore);
		    
			if (dispatchEvent(scmd))
			{
				leftScore = left;													
				format.setLeftScore(leftScore);
			}
			else return;
		}
		saveState(activity);	
	}

	/**
	 * Mirror of setLeftScore: here -1 marks left advantage and sends the same text as a left 50.
	 */
	public void setRightScore(int value)
	{
		int right = value;
		if (right < 0) right = 0;
		else if (right > 999) right = 999;
		if (value == -1)
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
			scmd.setScoreText((byte)10, (byte)-1);
			if (dispatchEvent(scmd))
			{
				rightScore = value;								
				format.setRightScoreText("", "", "");							
			}
			else return;
		}
		else if (right == 50)
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
			scmd.setScoreText((byte)-1, (byte)10);
			if (dispatchEvent(scmd))
			{
				rightScore = right;													
				format.setRightScoreText("", "A", "");							
			}
			else return;
		}
		else
		{
			UpdateScoreCommand scmd = new UpdateScoreCommand();
		    scmd.setScores(leftScore, right);
			if (dispatchEvent(scmd))
			{
				rightScore = right;													
				format.setRightScore(rightScore);
			}
			else return;
		}
		saveState(activity);
	}
	
	/**
	 * Zeroes both points before setting the left game count, and stores and saves the count only
	 * if the foul command succeeds. Negative values become 0, so a decrement at 0 games still
	 * clears the points.
	 */
	public void setLeftGameScore(int value)
    {
		// left score, right score, left foul,right foul must reset to 0
		setLeftScore(0);
		setRightScore(0);
		
    	int left = value;
    	if (left < 0) left = 0;
    	UpdateFoulCommand fcmd = new UpdateFoulCommand();
		fcmd.setFouls(left, rightGameScore);
		if (dispatchEvent(fcmd))
		{
			leftGameScore = left;
			format.setLeftFoul(leftGameScore);
			saveState(activity);
		}		
    }
	
	/**
	 * Plays the buzzer locally and sends a beep command; nothing depends on whether the device
	 * accepts it.
	 */
	public void sendHorn()
    {
        SoundManager.instance.playBuzzer();
        UpdateBeepCommand bcmd = new UpdateBeepCommand();
    	bcmd.setBeep(BeepState.On);
    	bcmd.setDuration((byte)3);
    	dispatchEvent(bcmd);
    }
    
    /**
     * Mirror of setLeftGameScore for the right side.
     */
    public void setRightGameScore(int value)
    {
		// left score, right score, left foul,right foul must reset to 0
		setLeftScore(0);
		setRightScore(0);

		int right = value;
    	if (right < 0) right = 0;
    	UpdateFoulCommand fcmd = new UpdateFoulCommand();
		fcmd.setFouls(leftGameScore, right);
		if (dispatchEvent(fcmd))
		{
			rightGameScore = right;
			format.setRightFoul(rightGameScore);
			saveState(activity);
		}	
    }

    /**
     * Advances the left point through 0, 15, 30, 40. From 40 the left side wins the game unless
     * the right is also at 40, in which case it takes advantage as 50 against -1. From 50 it wins
     * the game, and from -1 both sides return to deuce. For example, 30-40 becomes 40-40, then 50
     * against -1.
     */
    public void incrementLeftPoint()
	{
        SoundManager.instance.playClick();
		if (leftScore == -1)
		{
			// right has advantage, make deuce
			setLeftScore(40);
			// The first call sent 40 with the old right value; this call sends 40 for both sides,
			// so the device ends at deuce.
			setRightScore(40);
		}
		else if (leftScore < 30)
		{
			// below 30, just add 15
			setLeftScore(leftScore + 15);
		}
		else if (leftScore == 30)
		{
			// 30 plus 10 gives 40, the step that follows 30.
			setLeftScore(leftScore + 10);
		}
		else if (leftScore == 40)
		{
			if (rightScore < 40)
			{
				awardLeftGame();
			}
			else if (rightScore == 40)
			{
				// deuce, one point awards advantage
				setLeftScore(50);
				setRightScore(-1);
			}
		}
		else if (leftScore == 50)
		{
			// advantage, and now winning point
			awardLeftGame();
		}	
	}	

	/**
	 * Steps the left point back: 15 to 0, 30 to 15, 40 to 30, and advantage back to deuce. At 0,
	 * or at -1 while the right side holds advantage, nothing changes.
	 */
	public void decrementLeftPoint()
	{
        SoundManager.instance.playClick();
		if (leftScore > 0)
		{
			if (leftScore < 40)
			{
				// down by 15
				setLeftScore(leftScore - 15);
			}
			else if (leftScore == 40)
			{
				setLeftScore(leftScore - 10);
			}
			else if (leftScore == 50)
			{
				setLeftScore(40);
				setRightScore(40);
			}
		}
	}

	/**
	 * Mirror of incrementLeftPoint; the right side is at -1 when the left holds advantage, which
	 * the rightScore < 0 test catches.
	 */
	public void incrementRightPoint()
	{
        SoundManager.instance.playClick();
		if (rightScore < 0)
		{
			// left has advantage, make deuce
			setLeftScore(40);
			setRightScore(40);
		}
		else if (rightScore < 30)
		{
			// below 30, just add 15
			setRightScore(rightScore + 15);
		}
		else if (rightScore == 30)
		{
			setRightScore(rightScore + 10);
		}
		else if (rightScore == 40)
		{
			if (leftScore < 40)
			{
				// left can be 15 30 or love
				awardRightGame();
			}
			else if (leftScore == 40)
			{
				// deuce, one point awards advantage
				setLeftScore(-1);
				setRightScore(50);
			}
		}
		else if (rightScore == 50)
		{
			awardRightGame();
		}	
	}	

	/**
	 * Mirror of decrementLeftPoint for the right side.
	 */
	public void decrementRightPoint()
	{
        SoundManager.instance.playClick();
		if (rightScore > 0)
		{
			if (rightScore < 40)
			{
				// down by 15
				setRightScore(rightScore - 15);
			}
			else if (rightScore == 40)
			{
				setRightScore(rightScore - 10);
			}
			else if (rightScore == 50)
			{
				setRightScore(40);
				setLeftScore(40);
			}
		}
	}
	
	public void incrementLeftGame()
	{
        SoundManager.instance.playClick();
		awardLeftGame();
	}
	
	/**
	 * Passes the serve, then adds a left game. With five games already, it awards the set instead,
	 * which clears both game counts, so the sixth game wins the set whatever the right side's
	 * games are.
	 */
	public void awardLeftGame()
	{
		leftServing = !leftServing;
    	if (leftServing) showLeftOffense();
		else showRightOffense();
		if (leftGameScore < 5)
		{
			setLeftGameScore(leftGameScore + 1);
		}
		else
		{
			setSetScore(leftSetCount+1, rightSetCount);
		}
	}
	
	/**
	 * Goes through setLeftGameScore, so it also zeroes both points.
	 */
	public void decrementLeftGame()
	{
        SoundManager.instance.playClick();
		setLeftGameScore(leftGameScore-1);
	}
	
	public void incrementRightGame()
	{
        SoundManager.instance.playClick();
		awardRightGame();
	}
	
	/**
	 * Mirror of awardLeftGame; it flips the same shared serve flag.
	 */
	public void awardRightGame()
	{
		leftServing = !leftServing;
    	if (leftServing) showLeftOffense();
		else showRightOffense();
		if (rightGameScore < 5)
		{
			setRightGameScore(rightGameScore + 1);
		}
		else
		{
			setSetScore(leftSetCount, rightSetCount+1);
		}
	}
	
	public void decrementRightGame()
	{
        SoundManager.instance.playClick();
		setRightGameScore(rightGameScore-1);
	}
	
	public void awardLeftSet()
	{
        SoundManager.instance.playClick();
        leftServing = !leftServing;
    	if (leftServing) showLeftOffense();
		else showRightOffense();
		// setSetScore clamps the count, splits it into digits and clears points and games.
		setSetScore(leftSetCount+1, rightSetCount);
	}
	
	public void decrementLeftSet()
	{
        SoundManager.instance.playClick();
		// At 0 sets the count stays 0, but setSetScore still clears points and games.
		setSetScore(leftSetCount-1, rightSetCount);
	}
	
	public void awardRightSet()
	{
        SoundManager.instance.playClick();
		leftServing = !leftServing;
    	if (leftServing) showLeftOffense();
		else showRightOffense();
		setSetScore(leftSetCount, rightSetCount+1);
	}

	public void decrementRightSet()
	{
        SoundManager.instance.playClick();
		setSetScore(leftSetCount, rightSetCount-1);
	}
	
	/**
	 * Lights the left arrow on the device and mirrors it in the format only on success; callers
	 * set leftServing themselves.
	 */
	public void showLeftOffense()
	{
		UpdateOffenseCommand cmd = new UpdateOffenseCommand();
		cmd.setOffense(OffenseState.On, OffenseState.Off);
		if (dispatchEvent(cmd))
		{
			format.setLeftOffenseActive(true);
			format.setRightOffenseActive(false);				
		}				
	}
	
	/**
	 * A tap on the left arrow makes the left side the server.
	 */
	public void onLeftOffenseArrow()
	{
        SoundManager.instance.playClick();
        leftServing = true;
        showLeftOffense();
	}
	
	/**
	 * Mirror of showLeftOffense for the right arrow.
	 */
	public void showRightOffense()
	{
		UpdateOffenseCommand cmd = new UpdateOffenseCommand();
		cmd.setOffense(OffenseState.Off, OffenseState.On);
		if (dispatchEvent(cmd))
		{
			format.setLeftOffenseActive(false);
			format.setRightOffenseActive(true);						
		}
	}

	public void onRightOffenseArrow()
	{
        SoundManager.instance.playClick();
		leftServing = false;
		showRightOffense();
	}


}
