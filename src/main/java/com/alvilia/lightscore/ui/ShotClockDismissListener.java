/*
 * Closes the owning shot clock menu's popup on click; the menu's show must have run first, so that
 * popup is set.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClockDismissListener implements View.OnClickListener {
    final ShotClockMenu owner;

    ShotClockDismissListener(ShotClockMenu shotClockMenu) {
        owner = shotClockMenu;
    }

    @Override
    public void onClick(View v) {
        owner.popup.dismiss();
    }
}
