/*
 * Handles each click on the exchange button by asking the owning toolbar's presenter to swap the
 * two sides.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
    final Toolbar owner;

    ExchangeClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        owner.controller.swapSides();
    }
}
