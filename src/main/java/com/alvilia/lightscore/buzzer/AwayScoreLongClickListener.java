/*
 * Each long press builds a new PointButtonPanel with false as its side flag, pops it up at the
 * pressed view, and returns true so no tap follows.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayScoreLongClickListener implements View.OnLongClickListener {

    final ScoreToolbar toolbar;

    AwayScoreLongClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        PointButtonPanel menu = new PointButtonPanel(toolbar.getContext(), toolbar.controller, false);
        menu.showPopup(v);

        return true;
    }
}
