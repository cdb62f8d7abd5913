/*
 * Negative-button handler for the score dialog that forwards to an optional CancelCallback; with a
 * null callback, the button only closes the dialog.
 */
package com.alvilia.lightscore.ui;

import android.content.DialogInterface;

class ScoreCancelListener implements DialogInterface.OnClickListener {

	private final CancelCallback cancelCallback;
	
	ScoreCancelListener(CancelCallback cancelCallback)
	{
		this.cancelCallback = cancelCallback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (cancelCallback != null)
			cancelCallback.onCancel();
	}
}
