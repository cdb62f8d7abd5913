/*
 * Abstract base for a game's scoreboard: subclasses build the edit and display views, react to
 * match events and reset or restore the match. dispatchEvent hands commands to the device
 * controller, and getMatchTime reads the time string from the format. onTimeChanged is an empty
 * hook that TimeEntryPopup calls with the picked seconds.
 */
package com.alvilia.lightscore;

import android.content.Context;
import android.view.ViewGroup;

import com.alvilia.lightscore.command.Command;
import com.alvilia.lightscore.config.ScoreboardView;

public abstract class ScoreView
{
    protected DeviceController controller = null;
    public ScoreboardView format = null;

    public ScoreView(DeviceController controller, ScoreboardView format)
    {
        this.controller = controller;
        this.format = format;
    }

    public abstract ViewGroup createEditView(Context context);
    public abstract void removeViews();
    public void onTimeChanged(int seconds) { }
    public abstract void onMatchEvent(Command command);
    public abstract void updateView(ViewType view, String displayText);
    public abstract ViewGroup createDisplayView(Context context);
    public abstract boolean resetMatch();

    public boolean dispatchEvent(Command command)
    {
        return controller.handleMessage(command);
    }

    public abstract boolean restoreMatch();

    public String getMatchTime()
    {
        return format.getMatchTime();
    }
}
