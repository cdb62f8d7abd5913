/*
 * Passes each click on this button to the score toolbar's host to set the right shot clock to 24.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightShotClock24ClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    RightShotClock24ClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.setRightShotClock24();
    }
}
