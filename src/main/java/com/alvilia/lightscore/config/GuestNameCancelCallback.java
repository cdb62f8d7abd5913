/*
 * Cancel handler for the guest name dialog; onCancel is empty, so cancelling sends nothing to the
 * activity.
 */
package com.alvilia.lightscore.config;

import com.alvilia.lightscore.ui.CancelCallback;

class GuestNameCancelCallback implements CancelCallback {

	final GuestNameClickListener owner;
	
	GuestNameCancelCallback( GuestNameClickListener value ) {
		owner = value;
	}
	
	@Override
	public void onCancel() {}

}
