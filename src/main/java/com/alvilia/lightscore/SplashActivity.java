/*
 * Shows the splash layout and, on every resume, posts launchTask to run 3000 ms later. The paused
 * field records whether the activity is currently paused and is package-visible to that task.
 */
package com.alvilia.lightscore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity{

	private final int delayMillis = 3000;
	boolean paused;
	Runnable launchTask = new LaunchMainRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		paused = true;
	}
	
	@Override
	public void onResume(){
		super.onResume();

		paused = false;
		// A new Handler on the main thread is created for each resume, and onPause does not remove
		// the task already posted.
		Handler handler = new Handler();
		handler.postDelayed(launchTask, delayMillis);
	}
}
