/*
 * Passes each click on the left possession button to the score toolbar's host to start left
 * possession.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftPossessionClickListener implements View.OnClickListener{
    final ScoreToolbar owner;

    LeftPossessionClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.startLeftPossession();
    }
}
