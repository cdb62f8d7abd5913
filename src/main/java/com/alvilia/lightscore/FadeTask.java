/*
 * Runs on the shared Timer thread and forwards each tick to the button's handler, so the glow
 * change and the invalidate happen on that handler's thread.
 */
package com.alvilia.lightscore;

import android.os.Message;

import java.util.TimerTask;

/**
 * Helper class to support animation for button highlight.
 */
class FadeTask
        extends TimerTask
{
    final PressButton button;

    FadeTask(PressButton button)
    {
        this.button = button;
    }

    @Override
    public void run()
    {
        Message m = button.repaintHandler.obtainMessage();
        button.repaintHandler.sendMessage(m);
    }
}
