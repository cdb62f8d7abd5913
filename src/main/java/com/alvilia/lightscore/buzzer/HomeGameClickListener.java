/*
 * Forwards each tap to the owning toolbar's controller as incrementLeftGame, reading the
 * controller at click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeGameClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    HomeGameClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.incrementLeftGame();
    }
}
