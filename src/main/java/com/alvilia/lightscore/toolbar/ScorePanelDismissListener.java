/*
 * Closes the panel's popup; ScorePanel.showPopup must have run first, because popup starts as
 * null.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class ScorePanelDismissListener implements View.OnClickListener {
    final ScorePanel panel;

    ScorePanelDismissListener(ScorePanel scorePanel) {
        panel = scorePanel;
    }

    @Override
    public void onClick(View v) {
        panel.popup.dismiss();
    }
}
