/*
 * Cancel callback that does nothing; it is passed in for left-side score edits.
 */
package com.alvilia.lightscore.ui;

class NoOpModifyCancel implements CancelCallback {

	final ModifyClickListener owner;
	
	NoOpModifyCancel(ModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		// NOP
	}
};
