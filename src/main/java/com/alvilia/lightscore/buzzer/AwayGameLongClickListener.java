/*
 * Each long press builds a new GameButtonPanel with false as its side flag, pops it up at the
 * pressed view, and returns true so no tap follows.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayGameLongClickListener implements View.OnLongClickListener {

    final ScoreToolbar toolbar;

    AwayGameLongClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        GameButtonPanel menu = new GameButtonPanel(toolbar.getContext(), toolbar.controller, false);
        menu.showPopup(v);

        return true;
    }
}
