/*
 * Opens a new period popup, anchored to the long-pressed period button.
 */
package com.alvilia.lightscore.toolbar;

import android.view.View;

class MatchToolbarPeriodLongClickListener implements View.OnLongClickListener {
    final MatchToolbar toolbar;

    MatchToolbarPeriodLongClickListener(MatchToolbar matchToolbar) {
        toolbar = matchToolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        PeriodPopupLayout popupPeriod = new PeriodPopupLayout(toolbar.getContext(),toolbar.callback);
        popupPeriod.showPopup(v);
        // Returning true consumes the long press, so the button's click handler does not also run.
        return true;
    }


}
