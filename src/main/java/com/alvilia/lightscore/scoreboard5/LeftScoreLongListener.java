/*
 * Long-click handler that builds a ScorePanel with the flag true, while the right-side handler
 * passes false, shows it from the pressed view and consumes the event.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class LeftScoreLongListener implements View.OnLongClickListener
{
    final ScoreToolbar owner;

    LeftScoreLongListener(ScoreToolbar owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view)
    {
        ScorePanel panel = new ScorePanel(owner.getContext(), owner.controller, true);
        panel.show(view);
        return true;
    }
}
