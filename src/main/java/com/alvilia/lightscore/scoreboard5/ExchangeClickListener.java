/*
 * Forwards each tap to the owning ToolbarPanel's controller as swapSides, read at click time.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {

    final ToolbarPanel panel;

    ExchangeClickListener(ToolbarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.controller.swapSides();
    }
}
