/*
 * Click handler that asks the toolbar's controller to add one point to the right score.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class RightScoreListener implements View.OnClickListener
{
    final ScoreToolbar owner;

    RightScoreListener(ScoreToolbar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.controller.incrementRightScore();
    }
}
