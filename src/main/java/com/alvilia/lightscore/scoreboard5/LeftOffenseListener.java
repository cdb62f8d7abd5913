/*
 * Click handler that asks the toolbar's controller to mark the left side as on offense.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class LeftOffenseListener implements View.OnClickListener
{
    final ScoreToolbar owner;

    LeftOffenseListener(ScoreToolbar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.controller.setLeftOffense();
    }
}
