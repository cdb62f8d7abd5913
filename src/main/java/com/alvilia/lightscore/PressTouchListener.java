/*
 * Turns touch events into press states for a PressButton. Down sets Down and starts the glow at
 * 200. Sliding outside the bounds, lifting or cancelling sets Normal, so FadeHandler fades the
 * glow out.
 */
package com.alvilia.lightscore;

import android.view.MotionEvent;
import android.view.View;

/**
 * Helper class to support animation for button highlight.
 */
class PressTouchListener implements View.OnTouchListener
{
    final PressButton button;

    PressTouchListener(PressButton button)
    {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            button.pressState = PressState.Down;
            button.glowAlpha = 200;
            // Returning false lets the view's own handling of the event, such as its click, still
            // run.
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            int x = (int)event.getX();
            int y = (int)event.getY();

            // Moving back inside the bounds does not restore Down.
            if ((x < 0) || (y < 0) || (x > button.getWidth()) || (y > button.getHeight()))
            {
                button.pressState = PressState.Normal;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            button.pressState = PressState.Normal;
        }

        return false;
    }
}
