package com.alvilia.lightscore;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import android.os.Looper;

/** Runs the stand-in device of stubs/ as its own process and reads what it prints. */
class Device {
	private Process process;
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

	void start() throws Exception {
		// Runs the stub as a single source file with the same Java as the tests. Its errors are
		// merged into the lines read here.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreboardDevice.java")
				.redirectErrorStream(true).start();
		// A local copy, so this reader stays on its own process even after a later start()
		// replaces the field.
		Process mine = process;
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(mine.getInputStream()))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
			} catch (IOException e) {
				// the device ended
			}
		});
		// A daemon thread, so it never holds the test JVM open.
		reader.setDaemon(true);
		reader.start();
		// start() returns only after the device says it listens; otherwise the test fails after 15
		// s.
		expect("listening");
	}

	/** The next line the device prints that starts with the given text, while the app goes on running. */
	String expect(String start) throws InterruptedException {
		return expect(start, true);
	}

	/** The same, but with running false the app's main thread takes none of its news meanwhile. */
	String expect(String start, boolean running) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (running) shadowOf(Looper.getMainLooper()).idle();
			String line = lines.poll(20, TimeUnit.MILLISECONDS);
			// Lines that don't match are dropped for good.
			if (line != null && line.startsWith(start)) return line;
		}
		fail("the device printed no " + start);
		return null;
	}

	void stop() throws InterruptedException {
		if (process != null) {
			process.destroy();
			// Waits for the exit, so a following start never meets the old process.
			process.waitFor();
		}
		// Lines left from this run can't match an expect in the next run.
		lines.clear();
	}
}
