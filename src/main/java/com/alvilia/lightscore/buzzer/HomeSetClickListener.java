/*
 * Forwards each tap to the owning toolbar's controller as awardLeftSet, reading the controller at
 * click time.
 */
package com.alvilia.lightscore.buzzer;

import android.view.View;

class HomeSetClickListener implements View.OnClickListener {

    final ScoreToolbar toolbar;

    HomeSetClickListener(ScoreToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.controller.awardLeftSet();
    }
}
