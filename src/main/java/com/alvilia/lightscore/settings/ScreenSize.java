/*
 * The three width classes SettingsManager assigns from the display's dp width.
 */
package com.alvilia.lightscore.settings;

public enum ScreenSize
{
  Large,
  Middle,
  Small
}
