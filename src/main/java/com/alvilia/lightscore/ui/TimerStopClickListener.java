/*
 * Handles each click on the stop button by asking the owning toolbar's presenter to reset the
 * timer.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class TimerStopClickListener implements View.OnClickListener {
    final Toolbar owner;

    TimerStopClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        owner.controller.resetTimer();
    }
}
