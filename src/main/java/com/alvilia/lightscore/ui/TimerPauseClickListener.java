/*
 * Handles each click on the pause button by asking the owning toolbar's presenter to pause the
 * timer.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class TimerPauseClickListener implements View.OnClickListener {
    final Toolbar owner;

    TimerPauseClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        owner.controller.pauseTimer();
    }
}
