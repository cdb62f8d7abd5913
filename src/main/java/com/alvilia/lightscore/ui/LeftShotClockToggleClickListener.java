/*
 * Passes each click on the left shot clock toggle button to the score toolbar's host as a left
 * toggle.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftShotClockToggleClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    LeftShotClockToggleClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.toggleLeftShotClock();
    }
}
