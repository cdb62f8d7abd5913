/*
 * On a long press, opens a new score panel dialog for the host with the side flag true, anchored
 * to the pressed view, and consumes the press.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftScoreLongClickListener implements View.OnLongClickListener{
    final ScoreToolbar owner;

    LeftScoreLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new ScorePanel(owner.getContext(), owner.host, true).openDialog(v);
        return true;
    }
}
