/*
 * Dialog button handler that finishes the owning main activity on click, whichever button index it
 * receives.
 */
package com.alvilia.lightscore;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
