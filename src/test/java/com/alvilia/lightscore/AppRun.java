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
import android.preference.PreferenceManager;

/** Runs the app from its start, as the launcher does, and ends what it opened. */
public class AppRun {
	public static final String SCREEN = "w800dp-h480dp-land";

	private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	public void set(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	public MainActivity start() {
		SplashActivity splash = open(SplashActivity.class, null);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return open(MainActivity.class, next);
	}

	public <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	public void stop() {
		for (ActivityController<? extends Activity> controller : opened) {
			if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
		}
		opened.clear();
	}
}
