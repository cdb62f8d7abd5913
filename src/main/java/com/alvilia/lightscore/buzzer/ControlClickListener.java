/*
 * Forwards each tap to the owning BuzzerToolbar's presenter as sendHorn, reading the presenter at
 * click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class ControlClickListener implements View.OnClickListener {

    final BuzzerToolbar toolbar;

    ControlClickListener(BuzzerToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.presenter.sendHorn();
    }
}
