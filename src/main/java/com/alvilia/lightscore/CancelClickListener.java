/*
 * Closes the time entry popup without reporting any value when its cancel button is clicked.
 */
package com.alvilia.lightscore;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final TimeEntryPopup entryView;

    CancelClickListener(TimeEntryPopup entryView)
    {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v)
    {
        entryView.popup.dismiss();
    }
}
