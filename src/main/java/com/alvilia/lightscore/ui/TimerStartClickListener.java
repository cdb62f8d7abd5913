/*
 * Handles each click on the start button by asking the owning toolbar's presenter to start or
 * resume the timer.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class TimerStartClickListener implements View.OnClickListener {
    final Toolbar owner;

    TimerStartClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        owner.controller.startOrResumeTimer();
    }
}
