/*
 * Passes each click on this button to the score toolbar's host to clear the left shot clock.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftShotClockClearClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    LeftShotClockClearClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.clearLeftShotClock();
    }
}
