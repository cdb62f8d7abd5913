package com.alvilia.lightscore.ui;

import android.view.View;

class FoulButtonsLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    FoulButtonsLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new FoulButtonsView(owner.getContext(), owner.host, false).showPopup(v);
        return true;
    }
}
