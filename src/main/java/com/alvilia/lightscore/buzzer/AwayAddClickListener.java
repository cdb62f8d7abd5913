package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayAddClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    AwayAddClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.onLeftFoul();
    }
}
