/*
 * Checks soccer through its bars: goals and their take-off panel, a count-up clock that holds
 * itself at half time and at full period time, extra time in period three, the horn, the side
 * exchange, and setting a paused clock with More.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;


/** Soccer in Normal mode: scoreboard4, MatchToolbar on top, ScoreToolbar at the bottom. */
public class SoccerTest extends AppTest {
	/**
	 * Top bar positions; Start, Pause and Stop drive the clock.
	 */
	static final int EXCHANGE = 0, HORN = 1, NEXT = 2, START = 3, PAUSE = 4, STOP = 5, MORE = 6;
	static final int SCORE_L = 0, SCORE_R = 1;

	@Test
	public void scoreAddsAndItsPanelTakesOne() {
		start("soccer");
		// Left reaches 2 (button, then a tap on the digits) and right reaches 1, so one take-off
		// each leaves 1 and 0.
		click(bottom(SCORE_L));
		tap(LEFT_SCORE);
		click(bottom(SCORE_R));
		longClick(bottom(SCORE_L));
		click(panel().get(0));
		assertEquals("1", shows(LEFT_SCORE));
		longClick(bottom(SCORE_R));
		click(panel().get(0));
		assertEquals("0", shows(RIGHT_SCORE));
	}

	@Test
	public void clockCountsUpAndPausesItselfAtHalfAndFullTime() throws Exception {
		setting("soccerperiodtime", "00:04");
		start("soccer");
		// Pause before Start only raises a toast and leaves the clock at zero.
		click(top(PAUSE));
		assertEquals("Timer not started", toast());
		assertEquals("0000", shows(CLOCK));

		click(top(START));
		run(3500);
		assertEquals("0002", shows(CLOCK));
		// With a period time of 4 s, the clock holds at 2, half time, instead of counting on.
		run(1500);
		assertEquals("0002", shows(CLOCK));

		// Pause here resumes the held clock, which then stops at 4, full time.
		click(top(PAUSE));
		run(3000);
		assertEquals("0004", shows(CLOCK));
		run(1500);
		assertEquals("0004", shows(CLOCK));

		click(top(STOP));
		assertEquals("0000", shows(CLOCK));
	}

	@Test
	public void periodThreeCountsTheExtraTimeEvenAfterAStop() throws Exception {
		setting("soccerextratime", "00:02");
		start("soccer");
		click(top(NEXT));
		tap(PERIODS);
		assertEquals(3, lamps());
		assertEquals("0000", shows(CLOCK));

		// Start after Stop must still count against the 2 s extra time: the clock reaches 2,
		// buzzes and returns to zero.
		click(top(START));
		click(top(STOP));
		click(top(START));
		run(2500);
		assertEquals("0001", shows(CLOCK));
		run(1000);
		assertEquals("0002", shows(CLOCK));
		assertTrue(buzzed());
		idle(3000);
		assertEquals("0000", shows(CLOCK));

		click(top(NEXT));
		// The second Next still leaves four lamps, so period four is the last; the undo drops back
		// to three.
		click(top(NEXT));
		assertEquals(4, lamps());
		longClick(top(NEXT));
		click(panel().get(1));
		assertEquals(3, lamps());
	}

	@Test
	public void hornPlaysTheBuzzer() {
		start("soccer");
		click(top(HORN));
		assertTrue(buzzed());
	}

	@Test
	public void exchangeSwapsScoresAndNames() {
		start("soccer");
		click(bottom(SCORE_L));
		click(top(EXCHANGE));
		assertEquals("0", shows(LEFT_SCORE));
		assertEquals("1", shows(RIGHT_SCORE));
		assertEquals("GUEST", shows(HOME));
		assertEquals("HOME", shows(GUEST));
	}

	@Test
	public void moreSetsThePausedClock() throws Exception {
		start("soccer");
		click(top(START));
		run(100);
		click(top(PAUSE));
		click(top(MORE));
		enterTime(45, 0, true);
		assertEquals("4500", shows(CLOCK));
	}
}
