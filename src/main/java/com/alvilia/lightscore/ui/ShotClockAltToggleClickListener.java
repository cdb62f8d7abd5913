package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClockAltToggleClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    ShotClockAltToggleClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.toggleLeftShotClock();
    }
}
