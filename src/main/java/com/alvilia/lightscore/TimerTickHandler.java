/*
 * On each tick while the controller is running, reads every MatchTimer's display tenths, derives a
 * TimerState from its flags and sends a TimerNotifyCommand to the controller's listener. It sends
 * only when the value or the state has changed since the last send. The last sent tenths and state
 * for each timer live in the controller's notifiedTenths and notifiedStates arrays, which only
 * this handler updates.
 */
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
    final TimerController controller;

    TimerTickHandler(TimerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (controller.running)
        {
            for (int k = 0; k < controller.timers.length; ++ k)
            {
                int tenths = controller.timers[k].getDisplayTenths();

                // Inactive timers return -1 and are skipped, as are the negative readings of a
                // just-started count-up.
                if (tenths < 0) continue;

                TimerState timerState;

                if (controller.timers[k].finished)
                    timerState = TimerState.Finished;
                else if (!controller.timers[k].active)
                    timerState = TimerState.Canceled;
                else if (controller.timers[k].paused)
                    timerState = TimerState.Paused;
                else
                    timerState = TimerState.Timing;

                // Countdowns with flag bit 1 set and under 60 s (600 tenths) notify on every
                // change of a tenth. Every other timer notifies only when the whole second
                // changes, so going from 1234 to 1230 stays in second 123 and sends nothing unless
                // the state changed.
                if (controller.timers[k].mode == CountMode.CountDown &&
                        ((controller.timers[k].flags & 1) == 1) &&
                        tenths < 600)
                {
                    if ((controller.notifiedTenths[k] == tenths) &&
                            (controller.notifiedStates[k] == timerState))
                    {
                        continue;
                    }
                }
                else if ((controller.notifiedTenths[k]/10 == tenths/10) &&
                        (controller.notifiedStates[k] == timerState))
                {
                    continue;
                }

                controller.notifiedTenths[k] = tenths;
                controller.notifiedStates[k] = timerState;

                TimerNotifyCommand cmdNotify = new TimerNotifyCommand();
                // The timer index becomes the command id, so at most the first 256 timers get
                // distinct ids.
                cmdNotify.setId((byte)k);
                cmdNotify.setCountMode(controller.timers[k].mode);
                // Tenths are split into whole seconds and the tenth digit, so 1234 sends time 123
                // and value 4.
                cmdNotify.setTime(tenths/10);
                cmdNotify.setValue(tenths%10);
                cmdNotify.setTimerState(timerState);

                controller.listener.onMessage(cmdNotify);
            }
        }
    }
}
