/*
 * Each long press builds a new PointButtonPanel with true as its side flag, pops it up at the
 * pressed view, and returns true so no tap follows.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeScoreLongClickListener implements View.OnLongClickListener {

    final ScoreToolbar toolbar;

    HomeScoreLongClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        PointButtonPanel menu = new PointButtonPanel(toolbar.getContext(), toolbar.controller, true);
        menu.showPopup(v);

        return true;
    }
}
