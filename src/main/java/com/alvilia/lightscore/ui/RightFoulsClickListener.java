/*
 * Passes each click on the right fouls button to the score toolbar's host as a right foul
 * increment.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightFoulsClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    RightFoulsClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.incrementRightFouls();
    }
}
