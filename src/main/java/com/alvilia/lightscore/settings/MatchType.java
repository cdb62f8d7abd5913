/*
 * The sports a match can be set to, plus Unknown.
 */
package com.alvilia.lightscore.settings;

public enum MatchType
{
  Unknown,
  Basketball,
  Soccer,
  Volleyball,
  Tennis,
  Tabletennis,
  Badminton,
  Handball,
  Rugby
}
