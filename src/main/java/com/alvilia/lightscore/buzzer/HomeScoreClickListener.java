/*
 * Forwards each tap to the owning toolbar's controller as incrementLeftPoint, reading the
 * controller at click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeScoreClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    HomeScoreClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.incrementLeftPoint();
    }
}
