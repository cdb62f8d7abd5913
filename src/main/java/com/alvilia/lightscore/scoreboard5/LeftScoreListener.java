/*
 * Click handler that asks the toolbar's controller to add one point to the left score.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class LeftScoreListener implements View.OnClickListener
{
    final ScoreToolbar owner;

    LeftScoreListener(ScoreToolbar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.controller.incrementLeftScore();
    }
}
