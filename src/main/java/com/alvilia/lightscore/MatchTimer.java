/*
 * Tracks one timer from wall-clock readings: start sets a reference time, pause records when it
 * stopped, and resume shifts the reference forward. getDisplayTenths derives elapsed tenths as
 * (now or pausedAt minus reference) / 100. Counting up shows elapsed time capped at the duration,
 * and counting down shows duration minus elapsed, floored at zero. Reaching either limit sets
 * finished, and that happens only inside getDisplayTenths, so callers must poll it.
 */
package com.alvilia.lightscore;

import com.alvilia.lightscore.command.CountMode;

/**
 * Presenting an abstract match timer, which contains time-related variables
 * and related calculation methods.
 */
class MatchTimer
{
    CountMode mode;
    private int durationTenths;
    int flags;
    boolean active;
    boolean paused;
    boolean finished;
    private long referenceTime;
    private long pausedAt;

    final TimerController owner;

    MatchTimer(TimerController owner)
    {
        this.owner = owner;
        mode = CountMode.Unknown;
        durationTenths = 0;
        flags = 0;
        active = false;
        paused = false;
        finished = false;
        referenceTime = 0;
        pausedAt = 0;
    }

    public void pause()
    {
        if (!paused)
        {
            paused = true;
            pausedAt = System.currentTimeMillis();
        }
    }

    public void adjustTime(int seconds)
    {
        if (mode == CountMode.CountUp)
        {
            // Both branches set the elapsed time measured at pausedAt, which is what
            // getDisplayTenths reads while paused; counting up, seconds 90 makes elapsed exactly
            // 90000 ms.
            referenceTime = pausedAt - seconds*1000;
        }
        else
        {
            // Counting down, pausedAt is shifted so that the remaining time equals seconds: with a
            // 600 s duration and seconds 120, elapsed becomes 600000 - 120000 = 480000 ms, and the
            // timer shows 6000 - 4800 = 1200 tenths.
            pausedAt += durationTenths*100 - (pausedAt - referenceTime) - seconds*1000;
        }
    }

    public void start(CountMode mode, int duration, int flags)
    {
        this.mode = mode;
        durationTenths = duration*10;
        this.flags = flags;

        active = true;
        paused = false;
        finished = false;

        // The reference sits 999 ms ahead of now, so elapsed starts negative: right after start, a
        // 60 s countdown reads 6000 - (-9) = 6009 tenths and a count-up reads -9.
        referenceTime = System.currentTimeMillis() + 999;
    }

    public void resume()
    {
        if (paused)
        {
            paused = false;
            // The paused span is added to the reference so it is not counted as elapsed time.
            referenceTime += System.currentTimeMillis() - pausedAt;
        }
    }

    public void stop()
    {
        active = false;
        paused = false;
        finished = false;
    }

    public int getDisplayTenths()
    {
        // -1 marks an inactive timer; TimerTickHandler skips any negative value.
        if (!active)
        {
            return -1;
        }
        else if (finished)
        {
            return (mode == CountMode.CountUp) ? durationTenths : 0;
        }
        else if (paused)
        {
            int currTenths = (int)((pausedAt - referenceTime)/100);
            return (mode == CountMode.CountUp) ? currTenths : (durationTenths - currTenths);
        }
        else
        {
            int tenths = (int)((System.currentTimeMillis() - referenceTime)/100);

            if (mode == CountMode.CountUp)
            {
                if (tenths >= durationTenths)
                {
                    tenths = durationTenths;
                    finished = true;
                }
            }
            else
            {
                tenths = durationTenths - tenths;

                if (tenths <= 0)
                {
                    tenths = 0;
                    finished = true;
                }
            }

            return tenths;
        }
    }
}
