/*
 * Forwards each tap to the owning toolbar's controller as onRightOffenseArrow, reading the
 * controller at click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayServerClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    AwayServerClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.onRightOffenseArrow();
    }
}
