/*
 * Soccer period and extra time, stored as "mm:ss" strings in the default shared preferences and
 * returned as seconds. load must come before the getters, or they parse null and return 0.
 */
package com.alvilia.lightscore.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SoccerSettings
{
  private String periodTime;
  private String extraTime;
  private Activity activity;

  public SoccerSettings(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * A fixed-position parse around the separator at index 2, so "15:00" gives 15*60 = 900. A string
   * that is not a two-digit "mm:ss" throws inside the try and returns 0.
   */
  private int parseTime(String timeString)
  {
    int time = 0;

    try
    {
      int min1 = Integer.valueOf(timeString.substring(0, 1));
      int min2 = Integer.valueOf(timeString.substring(1, 2));
      int sec1 = Integer.valueOf(timeString.substring(3, 4));
      int sec2 = Integer.valueOf(timeString.substring(4, 5));

      time = (min1 * 10 + min2) * 60 + sec1 * 10 + sec2;
    }
    catch (Exception e) {}

    return time;
  }

  public int getPeriodSeconds()
  {
    return parseTime(periodTime);
  }

  public int getExtraTime()
  {
    return parseTime(extraTime);
  }

  public void load()
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

    // The defaults apply only when a key is absent, and they give 5400 and 900 seconds.
    periodTime = settings.getString("soccerperiodtime", "90:00");
    extraTime = settings.getString("soccerextratime", "15:00");
  }  
}
