/*
 * Each long press builds a new SetButtonPanel with true as its side flag, pops it up at the
 * pressed view, and returns true so no tap follows.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeSetLongClickListener implements View.OnLongClickListener {

    final ScoreToolbar toolbar;

    HomeSetLongClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        SetButtonPanel menu = new SetButtonPanel(toolbar.getContext(), toolbar.controller, true);
        menu.showPopup(v);

        return true;
    }
}
