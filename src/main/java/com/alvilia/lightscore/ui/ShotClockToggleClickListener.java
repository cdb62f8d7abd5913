package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClockToggleClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    ShotClockToggleClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.toggleShotClock();
    }
}
