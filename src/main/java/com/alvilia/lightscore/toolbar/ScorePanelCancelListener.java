/*
 * Removes one point through the presenter: from the left score when the panel is the home one,
 * otherwise from the right score.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class ScorePanelCancelListener implements View.OnClickListener {
    final ScorePanel panel;

    ScorePanelCancelListener(ScorePanel scorePanel) {
        panel = scorePanel;
    }
    
    @Override
    public void onClick(View v) {
        if (panel.isHome)
            panel.callback.decrementLeftScore();
        else
            panel.callback.decrementRightScore();
    }
}
