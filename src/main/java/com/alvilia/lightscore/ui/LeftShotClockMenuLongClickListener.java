/*
 * On a long press, opens a new shot clock menu with isHome true, so its reset button acts on the
 * left shot clock, shown above the pressed view; the press is consumed.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftShotClockMenuLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    LeftShotClockMenuLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new ShotClockMenu(owner.getContext(), owner.host, true).show(v);
        return true;
    }
}
