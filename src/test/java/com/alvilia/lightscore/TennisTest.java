/*
 * Checks tennis scoring after @Before starts the match. Points on the score digits run 15, 30, 40
 * and advantage, games go on the foul digits and sets on two clock digits. Winning a game, a set
 * or a set button clears the lower counts. The last test checks that the match persists over a
 * restart and that reset clears it.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.alvilia.lightscore.config.SevenSegmentDigit;

/** Tennis in Normal mode: points on the score digits, games on the foul digits, sets on the clock. */
public class TennisTest extends AppTest {
	/**
	 * Bottom bar positions, running from the left point button to the right one, mirrored around
	 * the two Serve buttons.
	 */
	static final int POINT_L = 0, GAME_L = 1, SET_L = 2, SERVE_L = 3, SERVE_R = 4, SET_R = 5, GAME_R = 6, POINT_R = 7;

	@Before
	public void tennis() {
		start("tennis");
	}

	/** The sets as the clock shows them, left:right. */
	private String sets() {
		// Clock children 0 and 4 hold the left and right set counts.
		ViewGroup clock = (ViewGroup) board().getChildAt(CLOCK);
		return ((SevenSegmentDigit) clock.getChildAt(0)).getText() + ":" + ((SevenSegmentDigit) clock.getChildAt(4)).getText();
	}

	private void score(String left, String right) {
		assertEquals(left, shows(LEFT_SCORE));
		assertEquals(right, shows(RIGHT_SCORE));
	}

	private void games(String left, String right) {
		assertEquals(left, shows(LEFT_FOUL));
		assertEquals(right, shows(RIGHT_FOUL));
	}

	@Test
	public void pointsCountUpThroughDeuceAndAdvantage() {
		click(bottom(POINT_L));
		tap(LEFT_SCORE);
		click(bottom(POINT_L));
		score("40", "0");
		for (int i = 0; i < 3; i++) click(bottom(POINT_R));
		click(bottom(POINT_L));
		// From 40:40 a point shows A for the leader and blanks the other side; the next point for
		// the other side goes back to 40:40.
		score("A", "");
		click(bottom(POINT_R));
		score("40", "40");
		click(bottom(POINT_L));
		longClick(bottom(POINT_L));
		click(panel().get(0));
		score("40", "40");
		// From deuce, two points win the game: the points reset to 0:0 and the left gets a game.
		click(bottom(POINT_L));
		click(bottom(POINT_L));
		score("0", "0");
		games("1", "0");

		click(bottom(POINT_R));
		longClick(bottom(POINT_R));
		click(panel().get(0));
		score("0", "0");
	}

	@Test
	public void gamesClearThePointsAndTheSixthWinsTheSet() {
		click(bottom(POINT_L));
		for (int i = 0; i < 5; i++) click(bottom(GAME_L));
		games("5", "0");
		score("0", "0");
		// Tapping the foul digits adds a game; the sixth turns 6:0 into a set and clears the games
		// to 0:0.
		tap(LEFT_FOUL);
		games("0", "0");
		assertEquals("1:0", sets());

		click(bottom(GAME_R));
		longClick(bottom(GAME_R));
		click(panel().get(0));
		games("0", "0");
	}

	@Test
	public void setsClearGamesAndPoints() {
		click(bottom(GAME_L));
		click(bottom(POINT_R));
		click(bottom(SET_R));
		assertEquals("0:1", sets());
		games("0", "0");
		score("0", "0");
		click(bottom(SET_R));
		longClick(bottom(SET_R));
		click(panel().get(0));
		assertEquals("0:1", sets());
	}

	@Test
	public void theServeChosenPassesWithTheNextGame() {
		click(bottom(SERVE_R));
		assertTrue(lit(RIGHT_ARROW));
		assertFalse(lit(LEFT_ARROW));
		click(bottom(GAME_L));
		assertTrue(lit(LEFT_ARROW));
		assertFalse(lit(RIGHT_ARROW));
		// Tapping the right arrow gives the serve to the right, so the game that follows passes it
		// back to the left.
		tap(RIGHT_ARROW);
		click(bottom(GAME_R));
		assertTrue(lit(LEFT_ARROW));
		click(bottom(SERVE_L));
		click(bottom(GAME_R));
		assertTrue(lit(RIGHT_ARROW));
	}

	@Test
	public void hornPlaysTheBuzzer() {
		click(top(0));
		assertTrue(buzzed());
	}

	@Test
	public void theMatchSurvivesARestartAndResetClearsTheSets() {
		click(bottom(SET_L));
		click(bottom(GAME_L));
		click(bottom(POINT_L));
		main.showMessage(ViewType.vtTeamBName, "BEARS");
		app.stop();
		main = app.start();
		score("15", "0");
		games("1", "0");
		assertEquals("1:0", sets());
		assertEquals("BEARS", shows(GUEST));
		// After the restart, the set buttons keep counting from the restored 1:0.
		click(bottom(SET_L));
		assertEquals("2:0", sets());

		// Button 1 on screen 0 opens a confirm dialog. Accepting it clears the sets, and they stay
		// at 0:0 after another restart.
		click(buttons(screen(0)).get(1));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("0:0", sets());
		app.stop();
		main = app.start();
		assertEquals("0:0", sets());
		click(bottom(SET_R));
		assertEquals("0:1", sets());
	}
}
