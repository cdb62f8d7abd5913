/*
 * Relays controller callbacks to the main activity. Incoming commands go to the current game view.
 * Each connection state change updates the control panel and shows a matching toast.
 */
package com.alvilia.lightscore;

import android.util.Log;

import com.alvilia.lightscore.command.Command;

class MainActivityListener extends ControllerListener
{
    final MainActivity activity;

    MainActivityListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMessage(Command cmd)
    {
        // Commands that arrive before a game view exists are dropped.
        if (activity.game != null)
        {
            activity.game.onMatchEvent(cmd);
        }
    }

    @Override
    public void onStateChanged(ConnectionState state)
    {
        activity.controlPanel.setConnectionState(state);

        if (state == ConnectionState.Connecting)
        {
            activity.showToast(activity.getString(R.string.prompt_connecting));
        }
        else if (state == ConnectionState.Connected)
        {
            // The match is restored only on the first successful connection. The flag is set even
            // when restoring fails, so reconnecting does not retry it.
            if (!activity.matchRestored)
            {
                if (!activity.game.restoreMatch())
                {
                    Log.e(MainActivity.class.getName(), "Error when restore match.");
                }

                activity.matchRestored = true;
            }

            activity.showToast(activity.getString(R.string.prompt_connected));
        }
        else if (state == ConnectionState.Disconnected)
        {
            activity.showToast(activity.getString(R.string.prompt_disconnected));
        }
    }
}
