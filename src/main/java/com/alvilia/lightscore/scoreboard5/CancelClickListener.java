/*
 * On each tap, decrements the left score through the panel's controller when its isHome flag is
 * set, otherwise the right score.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ScorePanel panel;

    CancelClickListener(ScorePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if(panel.isHome) {
            panel.controller.decrementLeftScore();
        } else {
            panel.controller.decrementRightScore();
        }
    }
}
