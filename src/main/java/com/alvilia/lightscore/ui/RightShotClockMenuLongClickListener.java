/*
 * On a long click, opens a ShotClockMenu at the pressed view for the toolbar's host, passing
 * false, and consumes the event.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightShotClockMenuLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    RightShotClockMenuLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new ShotClockMenu(owner.getContext(), owner.host, false).show(v);
        return true;
    }
}
