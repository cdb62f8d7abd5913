/*
 * Reads rugby rules from the default shared preferences as strings and converts them on demand:
 * the period from "mm:ss" text to seconds, and the four counts to integers. load must run before
 * any getter, because until then the fields are null and every getter returns 0.
 */
package com.alvilia.lightscore.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RugbySettings
{
  private String periodTime;
  private String tries;
  private String penalties;
  private String fieldGoals;
  private String conversions;
  private Activity activity;

  public RugbySettings(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * Reads fixed positions on either side of the separator at index 2, so "40:00" gives
   * (4*10+0)*60+0 = 2400. A one-digit minute such as "5:00", a three-digit minute or a null string
   * throws inside the try and returns 0.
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

  public int getTries()
  {
    // Unparseable or null text yields 0, and the other count getters follow the same rule.
    int count = 0;

    try
    {
      count = Integer.parseInt(tries);
    }
    catch (Exception e) {}

    return count;
  }

  public int getPenalties()
  {
    int count = 0;

    try
    {
      count = Integer.parseInt(penalties);
    }
    catch (Exception e) {}

    return count;
  }

  public int getFieldGoals()
  {
    int goals = 0;

    try
    {
      goals = Integer.parseInt(fieldGoals);
    }
    catch (Exception e) {}

    return goals;
  }

  public int getConversions()
  {
    int count = 0;

    try
    {
      count = Integer.parseInt(conversions);
    }
    catch (Exception e) {}

    return count;
  }

  public void load()
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

    periodTime = settings.getString("rugbyperiodtime", "40:00");
    tries = settings.getString("rugbytries", "5");
    penalties = settings.getString("rugbypenalties", "3");
    fieldGoals =  settings.getString("rugbyfieldgoals", "3");
    conversions = settings.getString("rugbyconversions", "2");
  }  
}
