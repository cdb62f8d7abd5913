/*
 * Cancel handler for the home name dialog; onCancel is empty, so cancelling sends nothing to the
 * activity.
 */
package com.alvilia.lightscore.config;

import com.alvilia.lightscore.ui.CancelCallback;

class HomeNameCancelCallback implements CancelCallback {

	final HomeNameClickListener owner;

	HomeNameCancelCallback( HomeNameClickListener value ) {
		owner = value;
	}

	@Override
	public void onCancel() {}

}
