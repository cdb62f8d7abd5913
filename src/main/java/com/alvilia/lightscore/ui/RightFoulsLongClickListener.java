/*
 * On a long press, builds a new foul button popup for the host with the side flag false, anchors
 * it to the pressed view, and consumes the press.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class RightFoulsLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    RightFoulsLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new FoulButtonsView(owner.getContext(), owner.host, false).showPopup(v);
        return true;
    }
}
