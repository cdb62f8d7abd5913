/*
 * Passes each click on the left fouls button to the score toolbar's host as a left foul increment.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftFoulsClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    LeftFoulsClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.incrementLeftFouls();
    }
}
