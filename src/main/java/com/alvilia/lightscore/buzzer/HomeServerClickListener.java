/*
 * Forwards each tap to the owning toolbar's controller as onLeftOffenseArrow, reading the
 * controller at click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeServerClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    HomeServerClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.onLeftOffenseArrow();
    }
}
