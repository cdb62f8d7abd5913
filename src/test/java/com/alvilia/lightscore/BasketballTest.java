/*
 * Drives basketball as a user would, clicking buttons of the top and bottom bars or tapping
 * displays, then reading what the scoreboard shows. Clock checks let real time pass with run, so a
 * reading such as 0959 follows 1.5 s on a 10:00 clock. Checks that must wait out the 3 s after a
 * buzzer use idle, which moves only the main looper's own clock.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import android.content.DialogInterface;

/** Basketball in Normal mode: top bar ui/Toolbar, bottom bar ui/ScoreToolbar. */
public class BasketballTest extends AppTest {
	// top bar
	static final int EXCHANGE = 0, HORN = 1, NEXT = 2, START = 3, PAUSE = 4, STOP = 5;
	// bottom bar, left side then right side from the outside in
	static final int SCORE_L = 0, FOUL_L = 1, START_L = 2, PAUSE_L = 3, RESET_L = 4, STOP_L = 5,
			RESET_R = 7, PAUSE_R = 8, START_R = 9, FOUL_R = 10, SCORE_R = 11;

	/**
	 * JUnit runs this before every test, so each one begins with a freshly launched app whose
	 * stored match type is basketball.
	 */
	@Before
	public void basketball() {
		start("basketball");
	}

	/**
	 * dialog() returns the latest dialog, so the score dialog is looked up again for the field and
	 * again for its positive button.
	 */
	private void typeScore(String text) {
		input(dialog().getWindow().getDecorView()).setText(text);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void scoreAddsAndItsPanelTakesOffOrSetsTheTypedScore() {
		click(bottom(SCORE_L));
		tap(LEFT_SCORE);
		click(bottom(SCORE_R));
		assertEquals("2", shows(LEFT_SCORE));
		assertEquals("1", shows(RIGHT_SCORE));

		longClick(bottom(SCORE_L));
		// Panel entry 1 takes a point off: 2 becomes 1.
		click(panel().get(1));
		assertEquals("1", shows(LEFT_SCORE));

		longClick(bottom(SCORE_R));
		// Panel entry 0 opens a dialog whose field already holds the current score, 1.
		click(panel().get(0));
		assertEquals("1", input(dialog().getWindow().getDecorView()).getText().toString());
		typeScore("42");
		assertEquals("42", shows(RIGHT_SCORE));

		longClick(bottom(SCORE_R));
		click(panel().get(0));
		// Text that is not a number leaves the score as it was, 42.
		typeScore("forty");
		assertEquals("42", shows(RIGHT_SCORE));
	}

	@Test
	public void foulAddsAndItsPanelTakesOne() {
		click(bottom(FOUL_L));
		tap(LEFT_FOUL);
		click(bottom(FOUL_R));
		longClick(bottom(FOUL_L));
		click(panel().get(0));
		assertEquals("1", shows(LEFT_FOUL));
		assertEquals("1", shows(RIGHT_FOUL));
		longClick(bottom(FOUL_R));
		click(panel().get(0));
		assertEquals("0", shows(RIGHT_FOUL));
	}

	@Test
	public void possessionRunsTheShotClock() throws Exception {
		click(bottom(START_L));
		assertTrue(lit(LEFT_ARROW));
		assertFalse(lit(RIGHT_ARROW));
		run(1500);
		assertEquals("23", shows(SHOT_CLOCK));
		assertEquals("0959", shows(CLOCK));

		click(bottom(PAUSE_L));
		run(2000);
		assertEquals("23", shows(SHOT_CLOCK));
		click(bottom(PAUSE_R));
		run(1000);
		assertEquals("22", shows(SHOT_CLOCK));

		click(bottom(RESET_R));
		assertTrue(lit(RIGHT_ARROW));
		assertEquals("24", shows(SHOT_CLOCK));
		longClick(bottom(RESET_L));
		click(panel().get(0));
		assertTrue(lit(LEFT_ARROW));
		assertEquals("14", shows(SHOT_CLOCK));
		click(bottom(START_R));
		run(1500);
		assertTrue(lit(RIGHT_ARROW));
		assertEquals("23", shows(SHOT_CLOCK));

		click(bottom(STOP_L));
		assertFalse(lit(LEFT_ARROW));
		assertFalse(lit(RIGHT_ARROW));
		assertEquals("", shows(SHOT_CLOCK));
	}

	@Test
	public void shotClockAtZeroSoundsTheBuzzerAndCanPauseTheMatch() throws Exception {
		setting("autopausematch", true);
		longClick(bottom(RESET_L));
		click(panel().get(0));
		click(bottom(START_L));
		run(15500);
		assertEquals("00", shows(SHOT_CLOCK));
		assertTrue(buzzed());
		String paused = shows(CLOCK);
		run(2000);
		assertEquals(paused, shows(CLOCK));
	}

	@Test
	public void matchClockCountsDownPausesAndStops() throws Exception {
		click(top(START));
		run(1500);
		assertEquals("0959", shows(CLOCK));
		click(top(START));
		assertEquals("Timer already started", toast());

		click(top(PAUSE));
		run(2000);
		assertEquals("0959", shows(CLOCK));
		click(top(PAUSE));
		run(1000);
		assertEquals("0958", shows(CLOCK));

		click(top(STOP));
		assertEquals("1000", shows(CLOCK));
	}

	@Test
	public void matchClockShowsTenthsUnderAMinuteAndComesBackAfterTheBuzzer() throws Exception {
		setting("basketballperiodtime", "00:03");
		click(top(START));
		run(2500);
		assertTrue(shows(CLOCK).matches("0[0-2][0-9]"));
		run(2000);
		assertEquals("000", shows(CLOCK));
		assertTrue(buzzed());
		idle(3000);
		assertEquals("0003", shows(CLOCK));
	}

	@Test
	public void periodsGoUpToFourResettingFoulsAsSetAndGoBack() {
		setting("resetfoul", "endofhalf");
		click(bottom(FOUL_L));
		click(top(NEXT));
		assertEquals(2, lamps());
		assertEquals("1", shows(LEFT_FOUL));
		tap(PERIODS);
		assertEquals("0", shows(LEFT_FOUL));
		click(top(NEXT));
		click(top(NEXT));
		assertEquals(4, lamps());

		longClick(top(NEXT));
		click(panel().get(1));
		assertEquals(3, lamps());
	}

	@Test
	public void hornPlaysTheBuzzer() {
		click(top(HORN));
		assertTrue(buzzed());
	}

	@Test
	public void exchangeSwapsTheSides() {
		click(bottom(SCORE_L));
		click(bottom(FOUL_R));
		main.showMessage(ViewType.vtTeamAName, "LIONS");
		click(top(EXCHANGE));
		assertEquals("0", shows(LEFT_SCORE));
		assertEquals("1", shows(RIGHT_SCORE));
		assertEquals("1", shows(LEFT_FOUL));
		assertEquals("0", shows(RIGHT_FOUL));
		assertEquals("GUEST", shows(HOME));
		assertEquals("LIONS", shows(GUEST));
	}
}
