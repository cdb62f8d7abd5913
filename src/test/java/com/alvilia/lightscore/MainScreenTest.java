/*
 * Checks the main screen's own features around the sports: the Settings screen it opens for a
 * result, the reset and exit dialogs, team names, the time-entry popup and the clock's ticks
 * across pause and stop. Settings opens from the control panel's first button. closeSettings hands
 * main a cancelled result, after which the tests find the stored preferences applied. enter
 * changes a preference the way its dialog's OK would, without its UI.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alvilia.lightscore.config.CounterPicker;
import com.alvilia.lightscore.network.SocketConnection;
import com.alvilia.lightscore.settings.SettingsActivity;

public class MainScreenTest extends AppTest {

	/**
	 * Kept from openSettings so closeSettings answers the same request.
	 */
	private ShadowActivity.IntentForResult settingsRequest;

	private SettingsActivity openSettings() {
		// Robolectric only records the started intent, so the Settings activity is opened from it
		// through app.open and is ended with the rest by app.stop.
		click(buttons(screen(0)).get(0));
		settingsRequest = shadowOf(main).getNextStartedActivityForResult();
		return app.open(SettingsActivity.class, settingsRequest.intent);
	}

	private void closeSettings() {
		shadowOf(main).receiveResult(settingsRequest.intent, Activity.RESULT_CANCELED, null);
	}

	/** What the preference's own dialog does on OK: ask the change listener, then keep the value. */
	private static void enter(Preference preference, String value) {
		// The value is kept only when the change listener returns true. A ListPreference gets
		// setValue, and any other preference is cast to EditTextPreference.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
			if (preference instanceof ListPreference) ((ListPreference) preference).setValue(value);
			else ((EditTextPreference) preference).setText(value);
		}
	}

	private static int image(Activity activity, int id) {
		// The resource id the ImageView's drawable was created from, used to tell which
		// working-mode tile is highlighted.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsShowEveryItemAndTheTilesSwitchTheMode() {
		app.set("deviceaddress", "127.0.0.1");
		start("rugby");
		SettingsActivity settings = openSettings();
		assertEquals("Match type: Rugby", settings.findPreference("matchtype").getSummary());
		assertEquals("Period time: 40:00", settings.findPreference("rugbyperiodtime").getSummary());
		assertEquals("Try points: 5", settings.findPreference("rugbytries").getSummary());
		assertEquals("Conversion points: 2", settings.findPreference("rugbyconversions").getSummary());
		assertNotNull(settings.findPreference("version").getSummary());
		assertNull(settings.findPreference("deviceaddress"));
		assertEquals(R.drawable.workingmode_normal_highlight, image(settings, R.id.imageView1));

		click(settings.findViewById(R.id.LinearLayout3));
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(settings).getString("workingmode", ""));
		assertEquals(R.drawable.workingmode_controller_hightlight, image(settings, R.id.imageView2));
		assertEquals("Device address: 127.0.0.1", settings.findPreference("deviceaddress").getSummary());

		click(settings.findViewById(R.id.linearLayout1));
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(settings).getString("workingmode", ""));
		assertNull(settings.findPreference("deviceaddress"));
	}

	@Test
	public void choosingAMatchTypeShowsItsRules() {
		start("rugby");
		SettingsActivity settings = openSettings();
		enter(settings.findPreference("matchtype"), "soccer");
		assertEquals("Match type: Soccer", settings.findPreference("matchtype").getSummary());
		assertEquals("Match time: 90:00", settings.findPreference("soccerperiodtime").getSummary());
		assertNull(settings.findPreference("rugbyrule"));
		enter(settings.findPreference("matchtype"), "volleyball");
		assertNull(settings.findPreference("soccerrule"));
		assertNotNull(settings.findPreference("matchtype"));
	}

	@Test
	public void basketballPeriodFromSettingsIsOnTheClockAfterReturning() {
		start("basketball");
		SettingsActivity settings = openSettings();
		enter(settings.findPreference("basketballperiodtime"), "08:00");
		assertEquals("Period time: 08:00", settings.findPreference("basketballperiodtime").getSummary());
		closeSettings();
		assertEquals("0800", shows(CLOCK));

		// a time that can't be read as mm:ss counts as no time
		enter(openSettings().findPreference("basketballperiodtime"), "8 min");
		closeSettings();
		assertEquals("0000", shows(CLOCK));
	}

	@Test
	public void rugbyTryPointsFromSettingsAreWhatATryAdds() {
		start("rugby");
		enter(openSettings().findPreference("rugbytries"), "7");
		closeSettings();
		click(bottom(0));
		assertEquals("7", shows(LEFT_SCORE));
	}

	@Test
	public void returningFromSettingsJoinsTheChosenSportToTheChosenMode() {
		app.set("deviceaddress", "127.0.0.1");
		start("soccer");
		SettingsActivity settings = openSettings();
		click(settings.findViewById(R.id.LinearLayout3));
		closeSettings();
		assertEquals("Controller", status(0));
		assertEquals(com.alvilia.lightscore.scoreboard4.ScoreboardController.class, main.game.getClass());
		assertEquals(SocketConnection.class, field(main.game, "controller").getClass());

		settings = openSettings();
		click(settings.findViewById(R.id.linearLayout1));
		enter(settings.findPreference("matchtype"), "volleyball");
		closeSettings();
		assertEquals("Normal", status(0));
		assertEquals(com.alvilia.lightscore.toolbar.ScoreboardPresenter.class, main.game.getClass());
		assertEquals(TimerController.class, field(main.game, "controller").getClass());
		assertEquals(com.alvilia.lightscore.toolbar.MatchToolbar.class, topBar().getClass());
		assertEquals(1, screen(2).getChildCount());
	}

	@Test
	public void resetSendsTheMatchBackToItsStartAndCancelChangesNothing() throws Exception {
		start("basketball");
		tap(LEFT_SCORE);
		tap(PERIODS);
		main.showMessage(ViewType.vtTeamAName, "LIONS");
		click(top(3));
		run(2000);

		click(buttons(screen(0)).get(1));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1", shows(LEFT_SCORE));

		click(buttons(screen(0)).get(1));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", shows(LEFT_SCORE));
		assertEquals(1, lamps());
		assertEquals("HOME", shows(HOME));
		assertEquals("GUEST", shows(GUEST));
		assertEquals("1000", shows(CLOCK));
	}

	@Test
	public void backAsksBeforeExit() {
		start("basketball");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void teamNameDialogRenamesAndTheNameSurvivesARestart() {
		start("basketball");
		tap(HOME);
		AlertDialog dialog = dialog();
		assertEquals("HOME", input(dialog.getWindow().getDecorView()).getText().toString());
		input(dialog.getWindow().getDecorView()).setText("LIONS");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("LIONS", shows(HOME));

		tap(GUEST);
		input(dialog().getWindow().getDecorView()).setText("BEARS");
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("GUEST", shows(GUEST));

		app.stop();
		main = app.start();
		assertEquals("LIONS", shows(HOME));
	}

	@Test
	public void tapsOnTheScoreboardReachTheSport() {
		start("basketball");
		tap(PERIODS);
		tap(LEFT_SCORE);
		tap(RIGHT_FOUL);
		tap(RIGHT_ARROW);
		assertEquals("1", shows(LEFT_SCORE));
		assertEquals("1", shows(RIGHT_FOUL));
		assertEquals(2, lamps());
		assertTrue(lit(RIGHT_ARROW));
		assertFalse(lit(LEFT_ARROW));
	}

	@Test
	public void moreEditsTheMatchTimeOnlyWhenTheClockIsPaused() throws Exception {
		start("basketball");
		click(top(6));
		assertEquals("Pause the timer to modify it", toast());
		click(top(3));
		run(2000);
		click(top(6));
		assertEquals("Pause the timer first", toast());

		click(top(4));
		run(100);
		click(top(6));
		String paused = shows(CLOCK);
		// a touch on + that the system cancels counts once and no more
		CounterPicker minutes = ((TimeEntryPopup) popup()).minutesPicker;
		int before = minutes.getValue();
		// Down then cancel on the picker's first child, followed by 1 s of looper time, must add
		// exactly one, as the existing note says.
		minutes.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		minutes.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		idle(1000);
		assertEquals(before + 1, minutes.getValue());
		// Cancel leaves the paused time, and OK with 5:30 sets 0530.
		enterTime(5, 0, false);
		assertEquals(paused, shows(CLOCK));

		click(top(6));
		enterTime(5, 30, true);
		assertEquals("0530", shows(CLOCK));
	}

	@Test
	public void theClockGoesOnAfterTheScreenComesBackAndItsTicksEndWithTheApp() throws Exception {
		start("basketball");
		click(top(3));
		app.pauseAndResume(main);
		assertTrue(until(() -> shows(CLOCK).equals("0958")));
		app.stop();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void normalModeShowsNormalAndConnected() {
		start("basketball");
		assertEquals("Normal", status(0));
		assertEquals("Connected", status(1));
	}
}
