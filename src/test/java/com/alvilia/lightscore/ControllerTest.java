/*
 * Runs the app in controller mode and checks both its status row and the command lines the Device
 * process prints as it receives them. The device is started per test, before or after the app as
 * the case needs. expect skips lines until one begins with the given text, so each test first
 * waits out the lines it does not check. Assertions compare whole printed lines, such as the order
 * and content of the state sent on connecting.
 */
package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import android.os.Looper;


/** Controller mode: the app drives the stand-in device of stubs/ on 127.0.0.1:7500. */
public class ControllerTest extends AppTest {
	/**
	 * JUnit makes a new instance for each test, so each test has its own Device. stop does nothing
	 * to a process that was never started.
	 */
	private final Device device = new Device();

	@Before
	public void controllerMode() {
		// Working mode "1" is the one status(0) reports as Controller.
		app.set("workingmode", "1");
		app.set("deviceaddress", "127.0.0.1");
	}

	@After
	public void stopDevice() throws InterruptedException {
		device.stop();
	}

	@Test
	public void withNoDeviceTheStatusStaysConnecting() throws Exception {
		start("basketball");
		assertEquals("Controller", status(0));
		assertFalse(until(() -> status(1).equals("Connected"), 3000));
		assertEquals("Connecting", status(1));
	}

	@Test
	public void connectingSendsTheWholeMatchState() throws Exception {
		device.start();
		start("basketball");
		assertTrue(until(() -> status(1).equals("Connected")));
		device.expect("connected");
		assertEquals("UpdatePeriod lamps=1000", device.expect("UpdatePeriod"));
		assertEquals("UpdateScore left=0 right=0", device.expect("UpdateScore"));
		assertEquals("UpdateFoul left=0 right=0", device.expect("UpdateFoul"));
		assertEquals("UpdateMatchTimeText text=10:00", device.expect("UpdateMatchTimeText"));
		assertEquals("UpdateOffense left=off right=off", device.expect("UpdateOffense"));
		assertEquals("UpdateShotClockText text=", device.expect("UpdateShotClockText"));
	}

	@Test
	public void aScoreClickArrivesAsUpdateScore() throws Exception {
		device.start();
		start("basketball");
		until(() -> status(1).equals("Connected"));
		// UpdateShotClockText closes the state sent on connecting, so the lines after it come from
		// the clicks below.
		device.expect("UpdateShotClockText");
		click(bottom(11));
		click(bottom(11));
		click(bottom(0));
		// The clicks give right 1, right 2, then left 1. Waiting for the 0/2 line skips the 0/1
		// one, so the next UpdateScore is 1/2.
		device.expect("UpdateScore left=0 right=2");
		assertEquals("UpdateScore left=1 right=2", device.expect("UpdateScore"));
	}

	@Test
	public void theDeviceRunsTheMatchClock() throws Exception {
		device.start();
		start("basketball");
		until(() -> status(1).equals("Connected"));
		device.expect("UpdateShotClockText");
		click(top(3));
		// Top button 3 starts the clock: 600 is 10:00 in seconds. The display then reaches 0959
		// from the clock the device runs.
		assertEquals("TimerStart id=1 mode=down time=600 flags=3", device.expect("TimerStart"));
		assertTrue(until(() -> shows(CLOCK).equals("0959")));

		click(top(4));
		device.expect("TimerPause id=1");
		click(top(6));
		// Button 6 opens the time entry while paused, and 5:30 reaches the device as 330 seconds.
		enterTime(5, 30, true);
		assertEquals("TimerModify id=1 time=330", device.expect("TimerModify"));
		assertEquals("0530", shows(CLOCK));

		click(top(4));
		device.expect("TimerResume id=1");
		assertTrue(until(() -> shows(CLOCK).equals("0529")));
	}

	@Test
	public void anExitAsTheDeviceAnswersEndsTheLinkQuietly() throws Exception {
		start("basketball");
		device.start();
		// the app links up while its main thread has not yet taken the news
		device.expect("connected", false);
		Thread.sleep(100);
		app.stop();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void aDeviceStoppedShowsDisconnectedAndIsReconnectedWhenBack() throws Exception {
		device.start();
		start("basketball");
		assertTrue(until(() -> status(1).equals("Connected")));
		device.stop();
		assertTrue(until(() -> status(1).equals("Disconnected")));
		device.start();
		device.expect("connected");
		assertTrue(until(() -> status(1).equals("Connected")));
	}
}
