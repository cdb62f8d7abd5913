/*
 * Passes each click on the right score button to the score toolbar's host as a right score
 * increment.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightScoreClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    RightScoreClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.incrementRightScore();
    }
}
