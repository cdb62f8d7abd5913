/*
 * On a long press, opens a new period button popup for the toolbar's presenter, anchored to the
 * pressed view, and returns true to consume the press.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class PeriodNextLongClickListener implements View.OnLongClickListener {
    final Toolbar owner;

    PeriodNextLongClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public boolean onLongClick(View v) {
        new PeriodButtonsView(owner.getContext(), owner.controller).showPopup(v);
        return true;
    }
}
