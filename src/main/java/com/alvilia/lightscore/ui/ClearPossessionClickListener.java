package com.alvilia.lightscore.ui;

import android.view.View;

class ClearPossessionClickListener implements View.OnClickListener {
    final ScoreToolbar owner;

    ClearPossessionClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public void onClick(View v) {
        owner.host.clearPossession();
    }
}
