/*
 * Forwards each tap to the owning ToolbarPanel's controller as nextPeriod, read at click time.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class PeriodClickListener implements View.OnClickListener {

    final ToolbarPanel panel;

    PeriodClickListener(ToolbarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.controller.nextPeriod();
    }
}
