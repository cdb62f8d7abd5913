package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClockAltClearClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    ShotClockAltClearClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.clearShotClockAlt();
    }
}
