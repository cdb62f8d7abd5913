/*
 * Click handler that asks the toolbar's controller to mark the right side as on offense.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class RightOffenseListener implements View.OnClickListener
{
    final ScoreToolbar owner;

    RightOffenseListener(ScoreToolbar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.controller.setRightOffense();
    }
}
