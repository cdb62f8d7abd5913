/*
 * Forwards a tap on the toolbar's buzzer button to the presenter's sendHorn, through the toolbar's
 * callback.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class MatchToolbarBuzzerListener implements View.OnClickListener {
    final MatchToolbar toolbar;

    MatchToolbarBuzzerListener(MatchToolbar matchToolbar) {
        toolbar = matchToolbar;
    }
    
    @Override
    public void onClick(View v) {
        toolbar.callback.sendHorn();
    }
}
