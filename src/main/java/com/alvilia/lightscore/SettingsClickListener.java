/*
 * Handles the settings button by playing a click and opening the settings screen. MainActivity
 * applies the result in onActivityResult.
 */
package com.alvilia.lightscore;

import android.view.View;

import com.alvilia.lightscore.sound.SoundManager;

class SettingsClickListener implements View.OnClickListener {

	final ControlPanel panel;

	SettingsClickListener(ControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		SoundManager.instance.playClick();
		panel.activity.openSettings();
	}
}
