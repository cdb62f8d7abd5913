/*
 * Click handler for the normal-mode choice: it highlights the normal icon, dims the controller
 * icon, saves mode "0", then calls SettingsActivity.updateDeviceAddressVisibility.
 */
package com.alvilia.lightscore.settings;

import android.view.View;

import com.alvilia.lightscore.R;

class NormalModeListener implements View.OnClickListener
{
  final WorkingsModePreferences preferences;

  NormalModeListener(WorkingsModePreferences preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public void onClick(View view) 
  {
    preferences.normalIcon.setImageResource(R.drawable.workingmode_normal_highlight); 
    preferences.controllerIcon.setImageResource(R.drawable.workingmode_controller); 

    // getWorkingMode reads "0", like any value other than "1", as Normal.
    preferences.saveMode("0");

    SettingsActivity.updateDeviceAddressVisibility();
  }
}
