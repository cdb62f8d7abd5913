package com.alvilia.lightscore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.lightscore.config.LabelView;
import com.alvilia.lightscore.config.ScoreboardView;
import com.alvilia.lightscore.config.SevenSegmentDigit;
import com.alvilia.lightscore.sound.SoundManager;

/** Starts the app as the launcher does and reads its screen as a person would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.SCREEN)
public abstract class AppTest {
	// children of the scoreboard, in the order ScoreboardView adds them
	static final int LEFT_ARROW = 0, CLOCK = 1, RIGHT_ARROW = 2, LEFT_FOUL = 3, PERIODS = 4, RIGHT_FOUL = 5,
			LEFT_SCORE = 6, SHOT_CLOCK = 7, RIGHT_SCORE = 8, HOME = 12, GUEST = 13;

	protected final AppRun app = new AppRun();
	protected MainActivity main;

	@After
	public void stopApp() {
		// This runs after every test, failed ones too, so no activity or fade timer is carried
		// into the next test.
		app.stop();
	}

	protected MainActivity start(String matchType) {
		// The match type is stored before the start so the app reads it at launch.
		app.set("matchtype", matchType);
		main = app.start();
		return main;
	}

	/** A setting as the user would have chosen it in Settings. */
	protected static void setting(String key, Object value) {
		android.content.SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// A Boolean goes in as a boolean, and anything else is cast to String. Any other type
		// throws ClassCastException.
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else editor.putString(key, (String) value);
		editor.commit();
	}

	protected ViewGroup screen(int index) {
		ViewGroup content = main.findViewById(android.R.id.content);
		// Children of the main layout: 0 is the control panel, 1 the scoreboard, 2 the bottom
		// panel.
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	protected ScoreboardView board() {
		return (ScoreboardView) screen(1);
	}

	protected View topBar() {
		ViewGroup panel = screen(0);
		// The top bar is the control panel's last child; its first child is the status bar.
		return panel.getChildAt(panel.getChildCount() - 1);
	}

	protected View bottomBar() {
		return screen(2).getChildAt(0);
	}

	/** What a digit display of the scoreboard shows, blanks trimmed: "1000" for 10:00. */
	protected String shows(int child) {
		return text(board().getChildAt(child)).trim();
	}

	private static String text(View view) {
		// Digits and labels give their own text. A group gives its children's text joined in child
		// order, and any other view gives "".
		if (view instanceof SevenSegmentDigit) return ((SevenSegmentDigit) view).getText();
		if (view instanceof LabelView) return ((LabelView) view).getText();
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	protected boolean lit(int arrow) {
		return (Boolean) field(board().getChildAt(arrow), "lit");
	}

	/** How many period lamps are lit. */
	protected int lamps() {
		int count = 0;
		// There are four lamps, kept in the fields period1Lit to period4Lit.
		for (int i = 1; i <= 4; i++) if ((Boolean) field(board().getChildAt(PERIODS), "period" + i + "Lit")) count++;
		return count;
	}

	/** The buttons of a bar, in the order they stand. */
	protected static List<PressButton> buttons(View bar) {
		List<PressButton> found = new ArrayList<>();
		// The search is depth first, so the buttons come in child order. A PressButton's own
		// children are not searched.
		if (bar instanceof PressButton) found.add((PressButton) bar);
		else if (bar instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) found.addAll(buttons(((ViewGroup) bar).getChildAt(i)));
		}
		return found;
	}

	protected static Object field(Object owner, String name) {
		return AppRun.read(owner, owner.getClass(), name);
	}

	protected static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Lets the app run for a while as its main thread would: the timers read the real time and post their ticks. */
	protected static void run(long millis) throws InterruptedException {
		// The timers read the real time, so this waits in real time. The looper is idled every 20
		// ms so that posted ticks run as they come. The last idle runs whatever was posted during
		// the final sleep.
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app run, a task at a time, until the condition holds; false if it never did. */
	protected static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + millis;
		// Only one task runs at a time, so the condition is checked between tasks and can stop the
		// wait part way through a burst. The test sleeps only when the queue is empty.
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) return true;
			if (looper.isIdle()) Thread.sleep(20);
			else looper.runOneTask();
		}
		// A last check, in case the final task made the condition true.
		return condition.getAsBoolean();
	}

	protected static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// 15 s, the same wait Device.expect uses.
		return until(condition, 15000);
	}

	/** The control panel's status: row 0 the working mode, row 1 the connection. */
	protected String status(int row) {
		ViewGroup statusBar = (ViewGroup) screen(0).getChildAt(0);
		// Each status row holds a caption at child 0 and the value at child 1.
		return ((android.widget.TextView) ((ViewGroup) statusBar.getChildAt(row)).getChildAt(1)).getText().toString();
	}

	protected static void click(View view) {
		view.performClick();
		// Idling runs whatever the click posted before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void longClick(View view) {
		view.performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected PressButton top(int index) {
		return buttons(topBar()).get(index);
	}

	protected PressButton bottom(int index) {
		return buttons(bottomBar()).get(index);
	}

	/** A tap on one of the scoreboard's displays. */
	protected void tap(int child) {
		click(board().getChildAt(child));
	}

	/** The buttons of the panel that a long click opened. */
	protected static List<PressButton> panel() {
		return buttons(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
	}

	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Enters mm:ss in the open time-entry popup and presses OK, or Cancel. */
	protected static void enterTime(int minutes, int seconds, boolean ok) {
		TimeEntryPopup entry = (TimeEntryPopup) popup();
		entry.minutesPicker.setValue(minutes);
		entry.secondsPicker.setValue(seconds);
		// Child 1 of the popup is the button row: 0 is OK, 1 is Cancel.
		click(((ViewGroup) entry.getChildAt(1)).getChildAt(ok ? 0 : 1));
	}

	/** The text field of a dialog. */
	protected static android.widget.EditText input(View view) {
		// Returns the first EditText found depth first, or null when there is none.
		if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				android.widget.EditText found = input(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	protected static void press(AlertDialog dialog, int button) {
		click(dialog.getButton(button));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static boolean buzzed() {
		// True once the buzzer has played at any point since the start, not only just now.
		return shadowOf((SoundPool) field(SoundManager.instance, "soundPool")).wasResourcePlayed(R.raw.buzzer);
	}
}
