/*
 * Forwards each tap to the owning ToolbarPanel's controller as sendHorn, read at click time.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class BuzzerClickListener implements View.OnClickListener {

    final ToolbarPanel panel;

    BuzzerClickListener(ToolbarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.controller.sendHorn();
    }
}
