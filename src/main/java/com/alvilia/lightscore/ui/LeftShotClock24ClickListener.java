/*
 * Passes each click on this button to the score toolbar's host to set the left shot clock to 24.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftShotClock24ClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    LeftShotClock24ClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.setLeftShotClock24();
    }
}
