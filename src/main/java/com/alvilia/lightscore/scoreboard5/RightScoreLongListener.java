/*
 * Long-click handler that builds a ScorePanel with the flag false, shows it from the pressed view
 * and returns true so the press counts as handled.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class RightScoreLongListener implements View.OnLongClickListener
{
    final ScoreToolbar owner;

    RightScoreLongListener(ScoreToolbar owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view)
    {
        ScorePanel panel = new ScorePanel(owner.getContext(), owner.controller, false);
        panel.show(view);
        return true;
    }
}
