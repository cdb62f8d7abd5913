/*
 * Handles each click on the period button by asking the owning toolbar's presenter to advance the
 * period.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class PeriodNextClickListener implements View.OnClickListener {
    final Toolbar owner;

    PeriodNextClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        owner.controller.nextPeriod();
    }
}
