package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClockMenuLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    ShotClockMenuLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new ShotClockMenu(owner.getContext(), owner.host, false).show(v);
        return true;
    }
}
