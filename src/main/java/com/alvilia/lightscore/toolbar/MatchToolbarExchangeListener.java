/*
 * Forwards a tap on the toolbar's exchange button to the presenter's swapSides, using the callback
 * the toolbar was built with.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class MatchToolbarExchangeListener implements View.OnClickListener {
    final MatchToolbar toolbar;

    MatchToolbarExchangeListener(MatchToolbar matchToolbar) {
        toolbar = matchToolbar;
    }
    
    @Override
    public void onClick(View v) {
        toolbar.callback.swapSides();
    }
    
}
