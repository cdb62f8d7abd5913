/*
 * Checks rugby scoring by kind, the count-up clock against a short period time, Stop and More on
 * the clock, and the halves lamps, all through the top and bottom bars by index.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;


/** Rugby in Normal mode: scoreboard3, MatchToolbar on top, ScoreToolbar at the bottom. */
public class RugbyTest extends AppTest {
	/**
	 * Button positions in the top bar, as top() takes them.
	 */
	static final int NEXT = 0, START = 1, PAUSE = 2, STOP = 3, MORE = 4;
	// bottom bar: try, penalty, field goal, conversion on the left, the same mirrored on the right
	static final int TRY_L = 0, PENALTY_L = 1, FIELD_GOAL_L = 2, CONVERSION_L = 3, CONVERSION_R = 4, TRY_R = 7;

	@Test
	public void eachKindOfScoreAddsItsPointsAndItsPanelTakesThemOff() {
		start("rugby");
		click(bottom(TRY_L));
		click(bottom(PENALTY_L));
		click(bottom(FIELD_GOAL_L));
		click(bottom(CONVERSION_L));
		assertEquals("13", shows(LEFT_SCORE));
		click(bottom(TRY_R));
		click(bottom(CONVERSION_R));
		assertEquals("7", shows(RIGHT_SCORE));

		// The take-offs fix the values: 13 minus 3 leaves 10, so a penalty is 3, and 7 minus 5
		// leaves 2, so a try is 5 and a conversion 2. That makes the field goal 3, since 5+3+3+2
		// is 13.
		longClick(bottom(PENALTY_L));
		click(panel().get(0));
		assertEquals("10", shows(LEFT_SCORE));
		longClick(bottom(TRY_R));
		click(panel().get(0));
		assertEquals("2", shows(RIGHT_SCORE));
		tap(LEFT_SCORE);
		assertEquals("11", shows(LEFT_SCORE));
	}

	@Test
	public void clockCountsUpToThePeriodTimeAndComesBackAfterTheBuzzer() throws Exception {
		setting("rugbyperiodtime", "00:02");
		start("rugby");
		click(top(START));
		run(2500);
		assertEquals("0001", shows(CLOCK));
		click(top(PAUSE));
		run(1500);
		assertEquals("0001", shows(CLOCK));
		// A second Pause resumes the clock. The shown second stays at 1 while paused and reaches
		// the period time of 2 only after it runs again.
		click(top(PAUSE));
		run(1500);
		assertEquals("0002", shows(CLOCK));
		assertTrue(buzzed());
		idle(3000);
		assertEquals("0000", shows(CLOCK));
	}

	@Test
	public void stopShowsZeroAndMoreSetsThePausedClock() throws Exception {
		start("rugby");
		click(top(START));
		run(100);
		click(top(PAUSE));
		click(top(MORE));
		enterTime(20, 0, true);
		assertEquals("2000", shows(CLOCK));
		click(top(STOP));
		assertEquals("0000", shows(CLOCK));
	}

	@Test
	public void halvesGoFromOneToTwoAndBack() {
		start("rugby");
		click(top(NEXT));
		click(top(NEXT));
		assertEquals(2, lamps());
		longClick(top(NEXT));
		click(panel().get(1));
		assertEquals(1, lamps());
	}
}
