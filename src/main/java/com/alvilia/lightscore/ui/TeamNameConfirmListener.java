/*
 * On the positive button, reads the field's current text and passes it to the NameCallback. A null
 * callback does nothing, and any exception thrown while reading or delivering the name is caught
 * and dropped.
 */
package com.alvilia.lightscore.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class TeamNameConfirmListener implements DialogInterface.OnClickListener {
	private final NameCallback callback;
	private final EditText textField;
	
	TeamNameConfirmListener(NameCallback callback, EditText textArea) {
		this.callback = callback;
		textField = textArea;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        if(callback != null)
            try {
            	callback.onNameEntered(textField.getText().toString());
            } catch(Exception ignored) {}
	}
	
}
