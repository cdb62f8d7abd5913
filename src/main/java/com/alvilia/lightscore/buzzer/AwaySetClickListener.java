/*
 * Forwards each tap to the owning toolbar's controller as awardRightSet, reading the controller at
 * click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwaySetClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    AwaySetClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.awardRightSet();
    }
}
