/*
 * Runs each scoring job of the net sports once per entry in SPORTS, starting that sport, then
 * driving the top and bottom bars by index and reading back the board digits, lamps, toasts and
 * buzzer. Points go on the score digits and won sets on the foul digits, so the period tests check
 * both pairs. Each loop pass ends with app.stop() so the next start() begins from a fresh app.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Volleyball, badminton and table tennis in Normal mode: the three near twin presenters, with
 * Exchange, Buzzer and Period on top and Score+ and Serve on each side at the bottom.
 * Every job runs in all three.
 */
public class NetSportsTest extends AppTest {
	static final String[] SPORTS = { "volleyball", "badminton", "tabletennis" };
	/**
	 * Button positions in the top bar, as top() takes them.
	 */
	static final int EXCHANGE = 0, HORN = 1, PERIOD = 2;
	/**
	 * Button positions in the bottom bar: Score+ and Serve for the left side, then the same
	 * mirrored for the right.
	 */
	static final int SCORE_L = 0, SERVE_L = 1, SERVE_R = 2, SCORE_R = 3;

	/**
	 * Clicks the left Score+ button left times, then the right one right times, so points(0, 1)
	 * adds one point to the right only.
	 */
	private void points(int left, int right) {
		for (int i = 0; i < left; i++) click(bottom(SCORE_L));
		for (int i = 0; i < right; i++) click(bottom(SCORE_R));
	}

	@Test
	public void pointsAddAndThePanelTakesOneOffNotBelowZero() {
		for (String sport : SPORTS) {
			start(sport);
			click(bottom(SCORE_L));
			// Tapping a score digit adds a point like the button does: left is now 2, and the next
			// tap makes right 1.
			tap(LEFT_SCORE);
			tap(RIGHT_SCORE);
			longClick(bottom(SCORE_L));
			click(panel().get(0));
			assertEquals(sport, "1", shows(LEFT_SCORE));
			longClick(bottom(SCORE_R));
			click(panel().get(0));
			// The second take-off finds right already at 0 and must leave it there.
			click(panel().get(0));
			assertEquals(sport, "0", shows(RIGHT_SCORE));
			app.stop();
		}
	}

	@Test
	public void serveLightsOneArrow() {
		for (String sport : SPORTS) {
			start(sport);
			click(bottom(SERVE_L));
			assertTrue(sport, lit(LEFT_ARROW));
			assertFalse(sport, lit(RIGHT_ARROW));
			// Tapping an arrow on the board moves the serve like the Serve buttons do, lighting
			// only that arrow.
			tap(RIGHT_ARROW);
			assertTrue(sport, lit(RIGHT_ARROW));
			assertFalse(sport, lit(LEFT_ARROW));
			click(bottom(SERVE_R));
			tap(LEFT_ARROW);
			assertTrue(sport, lit(LEFT_ARROW));
			app.stop();
		}
	}

	@Test
	public void nextSetGivesTheGameToTheLeaderButNotOnATie() {
		for (String sport : SPORTS) {
			start(sport);
			points(1, 1);
			// At 1:1 the Period button refuses with a toast, and the lamp count and the points
			// stay as they were.
			click(top(PERIOD));
			assertEquals(sport, "The same score", toast());
			assertEquals(sport, 1, lamps());
			assertEquals(sport, "1", shows(LEFT_SCORE));

			points(0, 1);
			// At 1:2, tapping the period digits advances the period: the right gets the game on
			// the foul digits and both scores go back to zero.
			tap(PERIODS);
			assertEquals(sport, 2, lamps());
			assertEquals(sport, "0", shows(LEFT_FOUL));
			assertEquals(sport, "1", shows(RIGHT_FOUL));
			assertEquals(sport, "0", shows(LEFT_SCORE));
			assertEquals(sport, "0", shows(RIGHT_SCORE));
			app.stop();
		}
	}

	@Test
	public void undoGoesBackAPeriodAndRecountsTheGames() {
		for (String sport : SPORTS) {
			start(sport);
			points(1, 0);
			click(top(PERIOD));
			longClick(top(PERIOD));
			// Panel entry 1 undoes the period just played. The next period, won by the right, must
			// then leave games at 0:1, which shows the undone game was taken off.
			click(panel().get(1));
			points(0, 1);
			click(top(PERIOD));
			assertEquals(sport, "0", shows(LEFT_FOUL));
			assertEquals(sport, "1", shows(RIGHT_FOUL));
			longClick(top(PERIOD));
			click(panel().get(1));
			assertEquals(sport, 1, lamps());
			assertEquals(sport, "0", shows(LEFT_FOUL));
			assertEquals(sport, "0", shows(RIGHT_FOUL));
			app.stop();
		}
	}

	@Test
	public void undoAfterARestartTakesOffOnlyTheLastGame() {
		for (String sport : SPORTS) {
			start(sport);
			points(1, 0);
			click(top(PERIOD));
			points(0, 1);
			click(top(PERIOD));
			app.stop();
			// Games at 1:1 survive the restart, and the undo must then remove only the right's
			// last game, leaving 1:0 on lamp 2.
			main = app.start();
			longClick(top(PERIOD));
			click(panel().get(1));
			assertEquals(sport, 2, lamps());
			assertEquals(sport, "1", shows(LEFT_FOUL));
			assertEquals(sport, "0", shows(RIGHT_FOUL));
			app.stop();
		}
	}

	@Test
	public void volleyballPlaysAFifthSetAndUndoGoesBackToTheFourth() {
		start("volleyball");
		for (int set = 1; set <= 4; set++) {
			// Sets 1 and 3 go to the left and sets 2 and 4 to the right, giving 2:2 and five
			// lamps. Undoing then takes the fourth set's game back from the right.
			points(set % 2, 1 - set % 2);
			click(top(PERIOD));
		}
		longClick(top(PERIOD));
		click(panel().get(1));
		assertEquals(4, lamps());
		assertEquals("2", shows(LEFT_FOUL));
		assertEquals("1", shows(RIGHT_FOUL));
	}

	@Test
	public void exchangeSwapsPointsGamesAndNames() {
		for (String sport : SPORTS) {
			start(sport);
			points(1, 0);
			click(top(PERIOD));
			points(2, 0);
			// Before the swap the left leads 2:0 in points and 1:0 in games; after it, each pair
			// and the team names change sides.
			click(top(EXCHANGE));
			assertEquals(sport, "0", shows(LEFT_SCORE));
			assertEquals(sport, "2", shows(RIGHT_SCORE));
			assertEquals(sport, "0", shows(LEFT_FOUL));
			assertEquals(sport, "1", shows(RIGHT_FOUL));
			assertEquals(sport, "GUEST", shows(HOME));
			assertEquals(sport, "HOME", shows(GUEST));
			app.stop();
		}
	}

	@Test
	public void hornPlaysTheBuzzer() {
		for (String sport : SPORTS) {
			start(sport);
			click(top(HORN));
			assertTrue(sport, buzzed());
			app.stop();
		}
	}
}
