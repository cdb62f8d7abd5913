/*
 * Passes each click on the right possession button to the score toolbar's host to start right
 * possession.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightPossessionClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    RightPossessionClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.startRightPossession();
    }
}
