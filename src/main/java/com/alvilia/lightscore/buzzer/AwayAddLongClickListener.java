package com.alvilia.lightscore.buzzer;

import android.view.View;

class AwayAddLongClickListener implements View.OnLongClickListener {

    final ScoreToolbar toolbar;

    AwayAddLongClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        PointButtonPanel menu = new PointButtonPanel(toolbar.getContext(), toolbar.controller, true);
        menu.showPopup(v);

        return true;
    }
}
