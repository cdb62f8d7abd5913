/*
 * Forwards each click on this toggle button to the score toolbar host's toggleShotClock call,
 * which takes no side argument.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightShotClockToggleClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    RightShotClockToggleClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.toggleShotClock();
    }
}
