/*
 * Click handler that asks the panel's controller to step back one game, undoing the last recorded
 * game result.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class PreviousPeriodListener implements View.OnClickListener
{
    final PeriodPanel owner;

    PreviousPeriodListener(PeriodPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.controller.undoLastPoint();
    }
}
