/*
 * Runs on the Timer thread and posts an empty message to the controller's handler, moving each
 * tick's timer checks onto that handler's thread.
 */
package com.alvilia.lightscore;

import android.os.Message;

import java.util.TimerTask;

/**
 * Helper class to fire tick event periodically.
 */
class TimerTickTask
        extends TimerTask
{
    final TimerController timers;

    TimerTickTask(TimerController timers)
    {
        this.timers = timers;
    }

    @Override
    public void run()
    {
        Message m = timers.handler.obtainMessage();
        timers.handler.sendMessage(m);
    }
}
