/*
 * Serves as both the negative button listener and the cancel listener of the team name dialog,
 * forwarding either event to an optional CancelCallback; with a null callback both do nothing.
 */
package com.alvilia.lightscore.ui;

import android.content.DialogInterface;

class TeamNameCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final CancelCallback callback;

	TeamNameCancelListener(CancelCallback cancelCallback) {
		callback = cancelCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(callback != null)
			callback.onCancel();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
