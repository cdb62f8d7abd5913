/*
 * Forwards a short tap on the period button to the presenter's nextPeriod; a long press goes to a
 * separate listener.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class MatchToolbarPeriodListener implements View.OnClickListener {
    final MatchToolbar toolbar;

    MatchToolbarPeriodListener(MatchToolbar matchToolbar) {
        toolbar = matchToolbar;
    }
    
    @Override
    public void onClick(View v) {
        toolbar.callback.nextPeriod();
    }

}
