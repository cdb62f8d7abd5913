/*
 * Runs the main screen, which stacks the control panel, the scoreboard and a bottom bar. It pairs
 * a match presenter (game) with a device controller chosen from the settings. onCreate creates the
 * controller for the working mode and the presenter for the match type, then places the
 * presenter's edit view in the control panel and its display view in the bottom bar. On return
 * from settings, onActivityResult repeats that choice and replaces a part only when its class no
 * longer matches. The controller is started in onResume, stopped in onPause and released in
 * onDestroy.
 */
package com.alvilia.lightscore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.network.SocketConnection;
import com.alvilia.lightscore.sound.SoundManager;
import com.alvilia.lightscore.settings.MatchType;
import com.alvilia.lightscore.settings.SettingsActivity;
import com.alvilia.lightscore.settings.SettingsManager;
import com.alvilia.lightscore.settings.WorkingMode;

public class MainActivity extends Activity {

	private DeviceController controller = null;
	/**
	 * Holds the last device address that was applied. It is compared with the settings on return
	 * from settings to decide whether the controller must be restarted.
	 */
	private String deviceAddress = "";
	/**
	 * This flag is cleared each time onCreate or onActivityResult starts a controller.
	 */
	boolean matchRestored = false;
	/**
	 * The current presenter, whose exact class stands for the active match type. It stays null if
	 * the match type matches none of the branches.
	 */
	ScoreView game = null;
	
	ControlPanel controlPanel = null;
	private ScoreboardView scoreboard = null;
	private ColoredLayout bottomBar = null;
	
	/**
	 * One Toast is kept and its text replaced, so quick messages update a single toast instead of
	 * queueing several.
	 */
	private Toast toast = null;

	/**
	 * The same listener is passed to every controller this activity creates, so callbacks keep
	 * reaching the activity when controllers are swapped.
	 */
	private ControllerListener listener = new MainActivityListener(this);

	/**
	 * The child views read SettingsManager.instance in their constructors, so the settings
	 * instance must exist before this runs.
	 */
	private void buildLayout(){
		LinearLayout container = new LinearLayout(this);
		container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.VERTICAL);
		
		// Add control panel at top
    	controlPanel = new ControlPanel(this);
    	controlPanel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    	container.addView(controlPanel);
		
    	// Add scoreboard view in middle
		scoreboard = new ScoreboardView(this);
        // Weight 1 gives the scoreboard all the height left over by the wrap-content control panel
        // and bottom bar.
        LinearLayout.LayoutParams scoreboardLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
		scoreboard.setLayoutParams(scoreboardLayoutParams);
		container.addView(scoreboard);
		
		// Add game view at bottom
		bottomBar = new ColoredLayout(this);
		bottomBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		container.addView(bottomBar);

		setContentView(container);
	}

	public void openSettings(){
		Intent i = new Intent(this, SettingsActivity.class);
		// Request code 0 is used, and the changes made in settings are applied when control
		// returns through onActivityResult.
		startActivityForResult(i, 0);
	}
	
	public void showMessage(ViewType viewType){
		// The presenter must already exist; this overload passes empty text.
		game.updateView(viewType, "");
	}
	
	public void showMessage(ViewType viewType, String text){
		game.updateView(viewType, text);
	}
	
	public void showToast(String message){
		if (toast == null) toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		else toast.setText(message);
		
		toast.show();
	}
	
	public void resetGame(){
		// This is reached only after the reset dialog has been confirmed through
		// ResetConfirmListener.
		game.resetMatch();
	}
	
	/**
	 * The request and result codes are not checked, so every return from a started activity
	 * re-applies the settings in this order: working-mode display, presenter, then controller.
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent data){
		// rebuildGame stays true only when the first branch below replaces the controller, and in
		// that case the new controller is handed to the presenter.
		boolean rebuildGame = true;
		boolean rebuildController = false;
		
		controlPanel.setWorkingMode(SettingsManager.instance.getWorkingMode());
		
    	// Each match type maps to one presenter class. Because classes are compared exactly, the
    	// presenter is rebuilt only when the type changed, and its old views are removed before
    	// the new edit and display views are added.
    	if (SettingsManager.instance.getMatchType() == MatchType.Basketball){
    		// The period length is pushed to the scoreboard on every return for basketball, and
    		// for handball below, even when the presenter is kept.
    		scoreboard.setMatchTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds());
    		if (game.getClass() != com.alvilia.lightscore.ui.ScoreboardPresenter.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.ui.ScoreboardPresenter(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
    			bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Soccer){
    		if (game.getClass() != com.alvilia.lightscore.scoreboard4.ScoreboardController.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.scoreboard4.ScoreboardController(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
    			bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Volleyball){    		
    		if (game.getClass() != com.alvilia.lightscore.toolbar.ScoreboardPresenter.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.toolbar.ScoreboardPresenter(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
        		bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Tennis){
    		if (game.getClass() != com.alvilia.lightscore.buzzer.TennisScoreController.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.buzzer.TennisScoreController(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
        		bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Tabletennis){    		
    		if (game.getClass() != com.alvilia.lightscore.scoreboard5.ScoreboardController.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.scoreboard5.ScoreboardController(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
        		bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Badminton){    		
    		if (game.getClass() != com.alvilia.lightscore.scoreboard.ScoreboardController.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.scoreboard.ScoreboardController(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
        		bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Handball){
    		scoreboard.setMatchTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds());
    		if (game.getClass() != com.alvilia.lightscore.scoreboard2.ScoreboardPresenter.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.scoreboard2.ScoreboardPresenter(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
    			bottomBar.addChild(game.createDisplayView(this));
    		}
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Rugby){    		
    		if (game.getClass() != com.alvilia.lightscore.scoreboard3.MatchScoreboard.class){
    			game.removeViews();
    			game = new com.alvilia.lightscore.scoreboard3.MatchScoreboard(this, controller, scoreboard);
    			controlPanel.addChild(game.createEditView(this));
        		bottomBar.addChild(game.createDisplayView(this));
    		}
    	}

    	// Normal mode expects a TimerController and Controller mode a SocketConnection. Any other
    	// mode always forces a rebuild, which then leaves the controller null.
    	if (SettingsManager.instance.getWorkingMode() == WorkingMode.Normal){
    		if (!controller.getClass().equals(TimerController.class)) rebuildController = true;
    	} else if (SettingsManager.instance.getWorkingMode() == WorkingMode.Controller){
    		if (!controller.getClass().equals(SocketConnection.class)) rebuildController = true;
    	} else {
    		rebuildController = true;
    	}

    	// Example: switching from Normal to Controller mode finds a TimerController, so the old
    	// controller is stopped, a SocketConnection is created and started, and the presenter
    	// receives it.
    	if (rebuildController){
    		// The old controller is stopped before it is dropped.
    		if (controller != null){
    			controller.stop();
    			controller = null;
    		}
    	
    		if (SettingsManager.instance.getWorkingMode() == WorkingMode.Normal){
    			controller = new TimerController(listener);
    		} else if (SettingsManager.instance.getWorkingMode() == WorkingMode.Controller){
    			controller = new SocketConnection(listener);
    		}
    	}
    	else {
    		// When the controller is kept but the device address changed, it is stopped here,
    		// started again at the end, and the presenter keeps its reference to it. deviceAddress
    		// is refreshed only in this branch and in onCreate.
    		if (!deviceAddress.equals(SettingsManager.instance.getDeviceAddress())){
    			controller.stop();
    			rebuildController = true;
    			rebuildGame = false;
    			deviceAddress = SettingsManager.instance.getDeviceAddress();
    		} else {
    			rebuildGame = false;
    		}
    	}

    	if (rebuildGame){
    		// Presenters created earlier in this method were given the old controller, and this
    		// line points the current one at the replacement.
    		game.controller = controller;
    	}

    	// This covers both a new controller and a restart after an address change. A null
    	// controller, from an unknown working mode, is never started.
    	if ((rebuildController) && (controller != null)){
    		matchRestored = false;
    		controller.start();
    	}
	}
	
	//the set of operations to perform when the activity starts
	@Override
	public void onCreate(Bundle savedInstanceState){
		// The order below matters. Settings must exist before the layout, because the panel's
		// views read them while being built, and the scoreboard and controller must exist before
		// the presenter, which receives both.
		super.onCreate(savedInstanceState);
		
		// Keeps the display from turning off while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Initialize preferences
    	SettingsManager.createInstance(this);
    	
		// Initialize sound
    	SoundManager.create(this);
    	
		// Build interface
    	buildLayout();
    	
    	// The address is stored so that onActivityResult can detect a later change.
    	deviceAddress = SettingsManager.instance.getDeviceAddress();
    	
    	// Here an unknown working mode yields a null controller, which onResume, onPause and
    	// onDestroy then skip.
    	if (SettingsManager.instance.getWorkingMode() == WorkingMode.Normal){
    		controller = new TimerController(listener);
    	} else if (SettingsManager.instance.getWorkingMode() == WorkingMode.Controller){
    		controller = new SocketConnection(listener);
    	} else {
    		controller = null;
    	}
    	
    	// This uses the same mapping of match types to presenter classes as onActivityResult.
    	if (SettingsManager.instance.getMatchType() == MatchType.Basketball){
    		game = new com.alvilia.lightscore.ui.ScoreboardPresenter(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Soccer){
    		game = new com.alvilia.lightscore.scoreboard4.ScoreboardController(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Volleyball){
    		game = new com.alvilia.lightscore.toolbar.ScoreboardPresenter(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Tennis){
    		game = new com.alvilia.lightscore.buzzer.TennisScoreController(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Tabletennis){
    		game = new com.alvilia.lightscore.scoreboard5.ScoreboardController(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Badminton){
    		game = new com.alvilia.lightscore.scoreboard.ScoreboardController(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Handball){
    		game = new com.alvilia.lightscore.scoreboard2.ScoreboardPresenter(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	} else if (SettingsManager.instance.getMatchType() == MatchType.Rugby){
    		game = new com.alvilia.lightscore.scoreboard3.MatchScoreboard(this, controller, scoreboard);
    		controlPanel.addChild(game.createEditView(this));
    		bottomBar.addChild(game.createDisplayView(this));
    	}
    	
    	// The controller is not started here; onResume, which follows onCreate, starts it.
    	matchRestored = false;
	}

	/**
	 * Tears down in reverse order of setup: presenter views first, then the controller, then
	 * sound, and last the settings instance.
	 */
	@Override
	public void onDestroy(){
		if (game != null){
			game.removeViews();
			game = null;
		}
		
		if (controller != null){
			controller.stop();
			controller = null;
		}
    	
		SoundManager.release();
    	SettingsManager.clearInstance();
    	
		super.onDestroy();
	}
	
	/**
	 * The back key opens an exit dialog and returns true, so the key is consumed and the activity
	 * is not finished by default. All other keys keep their default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.exitdialog_title);
            builder.setPositiveButton(R.string.exitdialog_positivebutton, new ExitDialogListener(this));
            builder.setNegativeButton(R.string.exitdialog_negativebutton, new DismissDialogListener(this));
            builder.create().show();
            
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

	//the set of operations to perform when the activity pauses
	@Override
	protected void onPause(){
		super.onPause();
		
		// Stop the device controller
		if (controller != null){
			controller.stop();
		}
	}
	
	//the set of operations to perform when activity resumes
	@Override
	protected void onResume(){
		// Start runs on every resume, including the first one after onCreate. On return from
		// settings, onActivityResult runs before onResume, so a controller it just started gets
		// start called a second time here.
		if (controller != null){
			controller.start();
		}
		super.onResume();
	}
}
