package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeStopClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    HomeStopClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.onRightFoul();
    }
}
