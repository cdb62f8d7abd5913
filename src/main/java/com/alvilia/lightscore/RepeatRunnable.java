/*
 * Repeats a held click by rescheduling itself after the repeat interval first and then clicking
 * the pressed view.
 */
package com.alvilia.lightscore;

class RepeatRunnable implements Runnable
{
    final RepeatTouchListener owner;

    RepeatRunnable(RepeatTouchListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.handler.postDelayed(this, owner.repeatInterval);
        owner.clickListener.onClick(owner.pressedView);
    }
}
