/*
 * On a long press, builds a new foul button popup for the host with the side flag true, anchors it
 * to the pressed view, and returns true to consume the press.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class LeftFoulsLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    LeftFoulsLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new FoulButtonsView(owner.getContext(), owner.host, true).showPopup(v);
        return true;
    }
}
