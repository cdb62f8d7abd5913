/*
 * Forwards each click on this button to the score toolbar host's clearPossession call, with no
 * side argument.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightShotClockClearClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    RightShotClockClearClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.clearPossession();
    }
}
