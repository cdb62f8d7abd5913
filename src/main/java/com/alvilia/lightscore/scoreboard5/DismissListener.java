/*
 * Click handler that closes the popup its PeriodPanel opened; showPopup must run before any click.
 */
package com.alvilia.lightscore.scoreboard5;

import android.view.View;

class DismissListener implements View.OnClickListener
{
    final PeriodPanel owner;

    DismissListener(PeriodPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.popup.dismiss();
    }
}
