/*
 * Auto-repeats a click while a view is held. On down it clicks once and schedules RepeatRunnable
 * after the initial delay, and that runnable then re-posts itself every repeat interval. Up or
 * cancel removes the pending run, which stops the repeat.
 */
package com.alvilia.lightscore;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatTouchListener implements View.OnTouchListener
{
    final View.OnClickListener clickListener;
    final int repeatInterval;

    private int initialDelay;

    View pressedView;
    /**
     * Bound to the constructing thread's looper; the repeated clicks run there.
     */
    Handler handler = new Handler();
    private Runnable repeatRunnable = new RepeatRunnable(this);

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener)
    {
        if (clickListener == null)
            throw new IllegalArgumentException("null runnable");
        if (initialDelay < 0 || repeatInterval < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Removing first keeps at most one repeat pending if a new down arrives before an
                // up.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);

                pressedView = view;
                clickListener.onClick(view);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                pressedView = null;
        }
        // Returns false for every action so the view still receives the event itself.
        return false;
    }
}
