/*
 * Callback that the score dialog's negative button runs through ScoreCancelListener.
 */
package com.alvilia.lightscore.ui;

public interface CancelCallback {

	public void onCancel();
}
