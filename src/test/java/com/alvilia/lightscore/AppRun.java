package com.alvilia.lightscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.alvilia.lightscore.sound.SoundManager;

/** Runs the app from its start, as the launcher does, and ends what it opened. */
public class AppRun {
	/**
	 * AppTest and Launcher both run under this landscape screen, so the views they look up by
	 * index are laid out the same way in both.
	 */
	public static final String SCREEN = "w800dp-h480dp-land";

	/**
	 * Every controller that open() builds, so stop() can end them all; stop() empties the list.
	 */
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	public void set(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	public MainActivity start() {
		SplashActivity splash = open(SplashActivity.class, null);
		// The splash screen waits 3 s before it asks for MainActivity. With less idle time no
		// activity has been started yet, and next is null.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = open(MainActivity.class, next);
		// the host's sound system tells the app its sounds are loaded
		SoundPool sounds = (SoundPool) read(SoundManager.instance, SoundManager.class, "soundPool");
		shadowOf(sounds).notifyResourceLoaded(R.raw.click, true);
		shadowOf(sounds).notifyResourceLoaded(R.raw.buzzer, true);
		return main;
	}

	public <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create, start and resume, so the activity is on screen and in the
		// foreground when it is returned.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** The activity leaves the foreground and comes back, as when another app was shown for a while. */
	public void pauseAndResume(Activity activity) {
		for (ActivityController<? extends Activity> controller : opened) {
			if (controller.get() == activity) controller.pause().resume();
		}
	}

	public void stop() {
		for (ActivityController<? extends Activity> controller : opened) {
			// Activities the test already destroyed are left alone.
			if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
		}
		opened.clear();
		// the app never cancels the buttons' fade timer: end it so that it doesn't outlive the test
		java.util.Timer fade = (java.util.Timer) read(null, PressButton.class, "fadeTimer");
		if (fade != null) fade.cancel();
		// A cancelled Timer takes no more tasks, so the field is set to null instead of keeping
		// it.
		write(PressButton.class, "fadeTimer", null);
	}

	/** A field of the type or of one of its superclasses, made readable. */
	private static java.lang.reflect.Field field(Class<?> type, String name) {
		// getDeclaredField sees only a class's own fields, so the superclasses are searched too,
		// nearest first. If none of them has the field, the test fails with an AssertionError.
		for (Class<?> declaring = type; declaring != null; declaring = declaring.getSuperclass()) {
			try {
				java.lang.reflect.Field field = declaring.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * With a null owner this reads a static field.
	 */
	static Object read(Object owner, Class<?> type, String name) {
		try {
			return field(type, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Only static fields are written: the owner is always null.
	 */
	private static void write(Class<?> type, String name, Object value) {
		try {
			field(type, name).set(null, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
