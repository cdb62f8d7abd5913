/*
 * Drives handball with the top toolbar and the two score buttons below, reading the scoreboard
 * after each step. Each test starts the app itself, so a setting stored before start is read at
 * launch.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;


/** Handball in Normal mode: scoreboard2, Toolbar on top, ScoreButtonBar at the bottom. */
public class HandballTest extends AppTest {
	static final int HORN = 0, NEXT = 1, START = 2, PAUSE = 3, STOP = 4, MORE = 5;
	static final int SCORE_L = 0, SCORE_R = 1;

	/**
	 * Left gets 2 and right 1. Panel entry 0 takes one off each, giving 1 and 0.
	 */
	@Test
	public void scoreAddsAndItsPanelTakesOne() {
		start("handball");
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
	public void clockCountsDownPausesAndComesBackAfterTheBuzzer() throws Exception {
		setting("handballperiodtime", "00:03");
		start("handball");
		assertEquals("0003", shows(CLOCK));
		click(top(START));
		run(1500);
		click(top(PAUSE));
		String paused = shows(CLOCK);
		assertTrue(paused.matches("02[0-9]"));
		run(1000);
		assertEquals(paused, shows(CLOCK));
		click(top(PAUSE));
		run(3000);
		assertEquals("000", shows(CLOCK));
		assertTrue(buzzed());
		idle(3000);
		assertEquals("0003", shows(CLOCK));
	}

	@Test
	public void stopShowsThePeriodAgainAndMoreSetsThePausedClock() throws Exception {
		start("handball");
		click(top(START));
		run(1500);
		assertEquals("2959", shows(CLOCK));
		click(top(PAUSE));
		click(top(MORE));
		enterTime(12, 0, true);
		assertEquals("1200", shows(CLOCK));
		click(top(STOP));
		assertEquals("3000", shows(CLOCK));
	}

	@Test
	public void periodsGoOnAndBack() {
		start("handball");
		click(top(NEXT));
		tap(PERIODS);
		assertEquals(3, lamps());
		longClick(top(NEXT));
		click(panel().get(1));
		assertEquals(2, lamps());
	}

	@Test
	public void hornPlaysTheBuzzer() {
		start("handball");
		click(top(HORN));
		assertTrue(buzzed());
	}
}
