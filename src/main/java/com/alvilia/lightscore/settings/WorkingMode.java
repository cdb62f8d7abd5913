/*
 * Two operating modes; stored "1" means Controller, anything else Normal.
 */
package com.alvilia.lightscore.settings;

public enum WorkingMode
{
  Normal,
  Controller
}
