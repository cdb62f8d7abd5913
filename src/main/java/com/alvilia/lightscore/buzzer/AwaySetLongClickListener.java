/*
 * Each long press builds a new SetButtonPanel with false as its side flag, pops it up at the
 * pressed view, and returns true so no tap follows.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwaySetLongClickListener implements View.OnLongClickListener {

    final ScoreToolbar toolbar;

    AwaySetLongClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        SetButtonPanel menu = new SetButtonPanel(toolbar.getContext(), toolbar.controller, false);
        menu.showPopup(v);

        return true;
    }
}
