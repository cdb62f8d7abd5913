/*
 * Each long press builds a new PeriodPanel from the panel's context and controller, pops it up at
 * the pressed view, and returns true so no tap follows.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class PeriodLongClickListener implements View.OnLongClickListener {

    final ToolbarPanel panel;

    PeriodLongClickListener(ToolbarPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View v) {
        PeriodPanel menu = new PeriodPanel(panel.getContext(), panel.controller);
        menu.showPopup(v);

        return true;
    }
}
