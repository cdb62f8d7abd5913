/*
 * Checks startup: the splash hands over to the main screen after three seconds, and each match
 * type opens with its own scoreboard class and its own top and bottom bars.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void splashOpensMainAfterThreeSeconds() {
		SplashActivity splash = app.open(SplashActivity.class, null);
		idle(2900);
		// At 2.9 s nothing has been started yet; 100 ms more must start MainActivity and finish
		// the splash.
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(true, splash.isFinishing());
	}

	@Test
	public void eachMatchTypeOpensWithItsScoreboardAndBars() {
		// Each row holds a match type, then the scoreboard class and the top and bottom bar
		// classes, named relative to com.alvilia.lightscore.
		String[][] types = {
			{ "basketball", "ui.ScoreboardPresenter", "ui.Toolbar", "ui.ScoreToolbar" },
			{ "soccer", "scoreboard4.ScoreboardController", "scoreboard4.MatchToolbar", "scoreboard4.ScoreToolbar" },
			{ "volleyball", "toolbar.ScoreboardPresenter", "toolbar.MatchToolbar", "toolbar.ScoreToolbar" },
			{ "tabletennis", "scoreboard5.ScoreboardController", "scoreboard5.ToolbarPanel", "scoreboard5.ScoreToolbar" },
			{ "badminton", "scoreboard.ScoreboardController", "scoreboard.ControlBar", "scoreboard.ScoreToolbar" },
			{ "handball", "scoreboard2.ScoreboardPresenter", "scoreboard2.Toolbar", "scoreboard2.ScoreButtonBar" },
			{ "tennis", "buzzer.TennisScoreController", "buzzer.BuzzerToolbar", "buzzer.ScoreToolbar" },
			{ "rugby", "scoreboard3.MatchScoreboard", "scoreboard3.MatchToolbar", "scoreboard3.ScoreToolbar" } };
		for (String[] type : types) {
			start(type[0]);
			assertEquals("com.alvilia.lightscore." + type[1], main.game.getClass().getName());
			// The scoreboard object must draw on the same board view the tests read, and it must
			// start with the default team name HOME.
			assertEquals(board(), main.game.format);
			assertEquals("HOME", shows(HOME));
			assertEquals("com.alvilia.lightscore." + type[2], topBar().getClass().getName());
			assertEquals("com.alvilia.lightscore." + type[3], bottomBar().getClass().getName());
			app.stop();
		}
	}
}
