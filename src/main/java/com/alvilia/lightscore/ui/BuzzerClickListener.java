/*
 * Forwards each click on the toolbar's buzzer button to the owning toolbar's presenter as a horn
 * request.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class BuzzerClickListener implements View.OnClickListener {
    final Toolbar owner;

    BuzzerClickListener(Toolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        owner.controller.sendHorn();
    }
}
