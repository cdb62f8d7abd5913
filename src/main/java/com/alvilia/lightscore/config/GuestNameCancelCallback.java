package com.alvilia.lightscore.config;

import com.alvilia.lightscore.ui.CancelCallback2;

class GuestNameCancelCallback implements CancelCallback2 {

	final GuestNameClickListener owner;
	
	GuestNameCancelCallback( GuestNameClickListener value ) {
		owner = value;
	}
	
	@Override
	public void onCancel() {}

}
