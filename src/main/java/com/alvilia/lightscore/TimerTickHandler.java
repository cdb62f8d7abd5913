package com.alvilia.lightscore;

import android.os.Handler;
import android.os.Message;

import com.alvilia.lightscore.command.CountMode;
import com.alvilia.lightscore.command.TimerNotifyCommand;
import com.alvilia.lightscore.command.TimerState;

/**
 * Helper class to check the match timers on each tick message and notify the listener of changes.
 */
class TimerTickHandler extends Handler
{
    final TimerController timers;

    TimerTickHandler(TimerController timers)
    {
        this.timers = timers;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (timers.running)
        {
            for (int k = 0; k < timers.timers.length; ++ k)
            {
                int currMs = timers.timers[k].getDisplayTenths();

                if (currMs < 0) continue;

                TimerState timerState;

                if (timers.timers[k].finished)
                    timerState = TimerState.Finished;
                else if (!timers.timers[k].active)
                    timerState = TimerState.Canceled;
                else if (timers.timers[k].paused)
                    timerState = TimerState.Paused;
                else
                    timerState = TimerState.Timing;

                if (timers.timers[k].mode == CountMode.CountDown &&
                        ((timers.timers[k].period & 1) == 1) &&
                        currMs < 600)
                {
                    if ((timers.channelIds[k] == currMs) &&
                            (timers.channelStates[k] == timerState))
                    {
                        continue;
                    }
                }
                else if ((timers.channelIds[k]/10 == currMs/10) &&
                        (timers.channelStates[k] == timerState))
                {
                    continue;
                }

                timers.channelIds[k] = currMs;
                timers.channelStates[k] = timerState;

                TimerNotifyCommand cmdNotify = new TimerNotifyCommand();
                cmdNotify.setId((byte)k);
                cmdNotify.setCountMode(timers.timers[k].mode);
                cmdNotify.setTime(currMs/10);
                cmdNotify.setValue(currMs%10);
                cmdNotify.setTimerState(timerState);

                timers.listener.onMessage(cmdNotify);
            }
        }
    }
}
