/*
 * Forwards each tap to the owning toolbar's controller as incrementRightGame, reading the
 * controller at click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayGameClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    AwayGameClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.incrementRightGame();
    }
}
