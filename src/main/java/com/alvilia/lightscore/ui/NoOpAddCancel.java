/*
 * Cancel callback that does nothing; it is passed in for right-side score edits.
 */
package com.alvilia.lightscore.ui;

class NoOpAddCancel implements CancelCallback {

	final ModifyClickListener owner;

	NoOpAddCancel(ModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		// NOP
	}
};
