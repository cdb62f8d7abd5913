/*
 * Dialog button handler that does nothing on click; it keeps the activity it is given but never
 * reads it.
 */
package com.alvilia.lightscore;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    DismissDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
