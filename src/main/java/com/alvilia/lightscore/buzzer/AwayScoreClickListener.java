/*
 * Forwards each tap to the owning toolbar's controller as incrementRightPoint, reading the
 * controller at click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayScoreClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    AwayScoreClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.incrementRightPoint();
    }
}
