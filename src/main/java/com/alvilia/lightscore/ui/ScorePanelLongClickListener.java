package com.alvilia.lightscore.ui;

import android.view.View;

class ScorePanelLongClickListener implements View.OnLongClickListener {
    final ScoreToolbar owner;

    ScorePanelLongClickListener(ScoreToolbar scoreToolbar) {
        owner = scoreToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new ScorePanel(owner.getContext(), owner.host, false).openDialog(v);
        return true;
    }
}
