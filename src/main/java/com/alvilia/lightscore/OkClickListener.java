/*
 * Passes the picked time to the popup's score view as total seconds, so 2 minutes and 15 seconds
 * gives 135, then closes the popup.
 */
package com.alvilia.lightscore;

import android.view.View;

class OkClickListener implements View.OnClickListener
{
    final TimeEntryPopup entryView;

    OkClickListener(TimeEntryPopup entryView)
    {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v)
    {
        entryView.listener.onTimeChanged(
                entryView.minutesPicker.getValue() * 60
                        + entryView.secondsPicker.getValue());
        entryView.popup.dismiss();
    }
}
