/*
 * Click handler for the controller-mode choice: it highlights the controller icon, dims the normal
 * icon, saves mode "1", then calls SettingsActivity.updateDeviceAddressVisibility.
 */
package com.alvilia.lightscore.settings;

import android.view.View;

import com.alvilia.lightscore.R;

class ControllerModeListener implements View.OnClickListener
{
  final WorkingsModePreferences preferences;

  ControllerModeListener(WorkingsModePreferences preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public void onClick(View view) 
  {
    preferences.normalIcon.setImageResource(R.drawable.workingmode_normal); 
    preferences.controllerIcon.setImageResource(R.drawable.workingmode_controller_hightlight); 

    // "1" is the only string SettingsManager.getWorkingMode maps to Controller.
    preferences.saveMode("1");

    SettingsActivity.updateDeviceAddressVisibility();
  }
}
