package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClock24ResetClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    ShotClock24ResetClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.resetShotClock24();
    }
}
