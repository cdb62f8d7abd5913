/*
 * Passes each click on the left score button to the score toolbar's host as a left score
 * increment.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftScoreClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    LeftScoreClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.incrementLeftScore();
    }
}
