/*
 * Handles the reset button by playing a click and asking for confirmation in a dialog built on the
 * panel's context. Only the positive button goes on to MainActivity.resetGame, through
 * ResetConfirmListener, which reaches this listener's panel.
 */
package com.alvilia.lightscore;

import android.app.AlertDialog;
import android.view.View;

import com.alvilia.lightscore.sound.SoundManager;

class ResetClickListener implements View.OnClickListener {

	final ControlPanel panel;

	ResetClickListener(ControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		SoundManager.instance.playClick();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext());
        builder.setTitle(R.string.resetdialog_title);
        builder.setPositiveButton(R.string.resetdialog_positivebutton, new ResetConfirmListener(this));
        builder.setNegativeButton(R.string.resetdialog_negativebutton, new ResetCancelListener(this));
        builder.create().show();
	}
}
