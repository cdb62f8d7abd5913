package com.alvilia.lightscore.config;

import com.alvilia.lightscore.ui.CancelCallback2;

class HomeNameCancelCallback implements CancelCallback2 {

	final HomeNameClickListener owner;

	HomeNameCancelCallback( HomeNameClickListener value ) {
		owner = value;
	}

	@Override
	public void onCancel() {}

}
