/*
 * Moves from the splash screen to the main activity and closes the splash, but only if the splash
 * is not paused when this runs.
 */
package com.alvilia.lightscore;

import android.content.Intent;

class LaunchMainRunnable implements Runnable
{
    final SplashActivity activity;

    LaunchMainRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.paused)
        {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
            activity.finish();
        }
    }
}
