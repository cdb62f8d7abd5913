package com.alvilia.lightscore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Starts the app as a launcher does, under Robolectric: SplashActivity, its 3 s, then the
 * MainActivity it asks for, and writes a picture of that screen to target/screen.png.
 * Settings a user would choose in Settings come as -Dmatchtype=..., -Dworkingmode=...,
 * -Ddeviceaddress=... (127.0.0.1 when not given) and go into the default SharedPreferences before the start.
 * Run: mvn test -Dtest=Launcher [-Dmatchtype=soccer]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		AppRun app = new AppRun();
		// Only the properties given are stored; anything else keeps what the preferences already
		// hold.
		for (String key : new String[] { "matchtype", "workingmode" }) {
			if (System.getProperty(key) != null) app.set(key, System.getProperty(key));
		}
		// the device is looked for on this machine unless another address is given
		app.set("deviceaddress", System.getProperty("deviceaddress", "127.0.0.1"));
		MainActivity main = app.start();
		View screen = main.getWindow().getDecorView();
		// Native graphics mode makes draw() paint real pixels into the bitmap.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen written to " + file.getAbsolutePath());
		// stop() also cancels the buttons' fade timer.
		app.stop();
	}
}
