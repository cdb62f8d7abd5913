/*
 * Closes the owning ScorePanel's popup, which ScorePanel.openDialog must already have stored.
 */
package com.alvilia.lightscore.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ScorePanel owner;

	DismissClickListener(ScorePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
