package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeAddClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    HomeAddClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.incrementLeftPoint();
    }
}
