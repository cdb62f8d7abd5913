/*
 * Dismisses the owning panel's popup on tap, which requires ScorePanel.show to have created that
 * popup first.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ScorePanel panel;

    DismissClickListener(ScorePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.popup.dismiss();
    }
}
