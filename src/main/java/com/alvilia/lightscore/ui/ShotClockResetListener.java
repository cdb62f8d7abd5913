/*
 * Sets the shot clock to 14 on the menu's chosen side, left when isHome is true and right
 * otherwise, then closes the menu's popup.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class ShotClockResetListener implements View.OnClickListener {
    final ShotClockMenu owner;

    ShotClockResetListener(ShotClockMenu shotClockMenu) {
        owner = shotClockMenu;
    }

    @Override
    public void onClick(View v) {
        if(owner.isHome)
            owner.controller.setLeftShotClock14();
        else
            owner.controller.setRightShotClock14();
        owner.popup.dismiss();
    }
}
