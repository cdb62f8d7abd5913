/*
 * Handles edits on the settings screen by rewriting each edited preference's summary as its
 * localized title, ": " and the new value, so the choice shows before Android stores it. A
 * match-type change also rebuilds the given activity's rule category. It empties the category,
 * adds back the chosen sport's rule group with summaries and defaults taken from that sport's
 * stored settings through SettingsManager.instance, and then appends the match-type preference. It
 * reads many package-visible fields of SettingsActivity, and SettingsManager.createInstance must
 * have run before any match-type change arrives.
 */
package com.alvilia.lightscore.settings;

import android.preference.Preference;

import com.alvilia.lightscore.R;

class SettingsChangeListener implements Preference.OnPreferenceChangeListener
{
  /**
   * The activity whose preference fields, category and string resources every branch reads; it is
   * set once in the constructor.
   */
  final SettingsActivity settingsActivity;

  SettingsChangeListener(SettingsActivity activity)
  {
    settingsActivity = activity;
  }

  /**
   * Dispatches on the preference key, and keys that match no branch change nothing. It returns
   * true in every case, so Android accepts and persists each new value, including ones the summary
   * logic does not recognise.
   */
  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) 
  {
    String key = preference.getKey();

    // newValue is appended as given, with no check, so the summary is the device-address title, ":
    // " and whatever address text was entered.
    if (key.equals("deviceaddress"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_deviceaddresstitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("matchtype"))
    {
      // Match-type values must arrive as Strings; each is trimmed before the exact comparison, so
      // " rugby " still selects the rugby branch.
      if (((String)newValue).trim().equals("basketball"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype0));

        // removeAll empties the category of whatever sport group was shown before, so only the
        // group added next stays until the match-type preference is appended after the chain.
        settingsActivity.matchRuleCategory.removeAll();
        settingsActivity.matchRuleCategory.addPreference(settingsActivity.basketballRulePref); 
        // These summaries show the stored settings, not newValue. Each SettingsManager getter call
        // reloads that sport's object from preferences, and formatTime turns the seconds count
        // back into text.
        settingsActivity.basketballPeriodPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_basketballperiodtimetitle) + ": " +
          settingsActivity.formatTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds()));
        // The same formatted time becomes the preference's default value, which Android applies
        // only when nothing is yet persisted for that key.
        settingsActivity.basketballPeriodPref.setDefaultValue(settingsActivity.formatTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds())); 

        // Each comparison calls getBasketballSettings again and so reloads the settings. Only the
        // two known reset modes set a summary, and any other mode keeps the old text.
        if (SettingsManager.instance.getBasketballSettings().getResetFoul() == ResetFoulMode.EndofPeriod)
          settingsActivity.resetFoulPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_resetfoultitle) + ": " + 
                                     settingsActivity.getBaseContext().getString(R.string.array_resetfoul0));
        else if (SettingsManager.instance.getBasketballSettings().getResetFoul() == ResetFoulMode.EndofHalf)
          settingsActivity.resetFoulPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_resetfoultitle) + ": " + 
                                     settingsActivity.getBaseContext().getString(R.string.array_resetfoul1));
      }
      else if (((String)newValue).trim().equals("soccer"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype1)); 

        settingsActivity.matchRuleCategory.removeAll();
        settingsActivity.matchRuleCategory.addPreference(settingsActivity.soccerRulePref); 
        // Soccer shows both its period and its extra time. With the stored defaults "90:00" and
        // "15:00", formatTime receives 5400 and 900 seconds.
        settingsActivity.soccerPeriodPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_soccertimetitle) + ": " +
          settingsActivity.formatTime(SettingsManager.instance.getSoccerSettings().getPeriodSeconds())); 
        settingsActivity.soccerPeriodPref.setDefaultValue(settingsActivity.formatTime(SettingsManager.instance.getSoccerSettings().getPeriodSeconds())); 
        settingsActivity.soccerExtraTimePref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_soccerextratimetitle) + ": " +
          settingsActivity.formatTime(SettingsManager.instance.getSoccerSettings().getExtraTime())); 
        settingsActivity.soccerExtraTimePref.setDefaultValue(settingsActivity.formatTime(SettingsManager.instance.getSoccerSettings().getExtraTime())); 
      }
      else if (((String)newValue).trim().equals("volleyball"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype2));

        // Volleyball, tennis, table tennis and badminton have no rule group, so the category is
        // emptied and only the match-type preference comes back.
        settingsActivity.matchRuleCategory.removeAll();
      }
      else if (((String)newValue).trim().equals("tennis"))
      {
        // The label string is picked by name, not by branch order: tennis uses array_matchtype6
        // while table tennis uses array_matchtype3.
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype6));

        settingsActivity.matchRuleCategory.removeAll();
      }
      else if (((String)newValue).trim().equals("tabletennis"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype3));

        settingsActivity.matchRuleCategory.removeAll();
      }
      else if (((String)newValue).trim().equals("badminton"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype4));

        settingsActivity.matchRuleCategory.removeAll();
      }
      else if (((String)newValue).trim().equals("handball"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype5));

        settingsActivity.matchRuleCategory.removeAll();
        // Handball's group shows only its period length, taken from the stored handball settings.
        settingsActivity.matchRuleCategory.addPreference(settingsActivity.handballRulePref); 
        settingsActivity.handballPeriodPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_handballperiodtimetitle) + ": " +
          settingsActivity.formatTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds()));
        settingsActivity.handballPeriodPref.setDefaultValue(settingsActivity.formatTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds())); 
      }
      else if (((String)newValue).trim().equals("rugby"))
      {
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_matchtype7));

        settingsActivity.matchRuleCategory.removeAll();
        // Rugby's group shows the period and four counts, and the counts are ints joined straight
        // into the summary. With stored defaults this gives a period formatted from 2400 seconds
        // and counts of 5, 3, 3 and 2, and any unparseable stored count shows as 0.
        settingsActivity.matchRuleCategory.addPreference(settingsActivity.rugbyRulePref); 
        settingsActivity.rugbyPeriodPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_rugbyperiodtimetitle) + ": " +
          settingsActivity.formatTime(SettingsManager.instance.getRugbySettings().getPeriodSeconds())); 
        settingsActivity.rugbyPeriodPref.setDefaultValue(settingsActivity.formatTime(SettingsManager.instance.getRugbySettings().getPeriodSeconds())); 
        settingsActivity.rugbyTriesPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_rugbytriestitle) + ": " +
          SettingsManager.instance.getRugbySettings().getTries()); 
        settingsActivity.rugbyTriesPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getTries()); 
        settingsActivity.rugbyPenaltiesPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_rugbypenaltiestitle) + ": " +
          SettingsManager.instance.getRugbySettings().getPenalties()); 
        settingsActivity.rugbyPenaltiesPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getPenalties()); 
        settingsActivity.rugbyFieldGoalsPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_rugbyfieldgoalstitle) + ": " +
          SettingsManager.instance.getRugbySettings().getFieldGoals()); 
        settingsActivity.rugbyFieldGoalsPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getFieldGoals()); 
        settingsActivity.rugbyConversionsPref.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_rugbyconversionstitle) + ": " +
          SettingsManager.instance.getRugbySettings().getConversions());
        settingsActivity.rugbyConversionsPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getConversions());
      }
      else
      {
        // An unrecognised value leaves the summary as the title and separator only. This branch
        // does not empty the category before the match-type preference is added below.
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": "); 
      }

      // Runs after every branch. In the branches that empty the category first, it leaves the
      // match-type preference as the category's last entry.
      settingsActivity.matchRuleCategory.addPreference(settingsActivity.matchTypePref);
    }
    else if (key.equals("basketballperiodtime"))
    {
      // The time keys and the rugby count keys all build the summary this way, as the title, ": "
      // and newValue, so a period edited to "12:00" shows as that title followed by ": 12:00".
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_basketballperiodtimetitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("soccerperiodtime"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_soccertimetitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("soccerextratime"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_soccerextratimetitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("handballperiodtime"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_handballperiodtimetitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("resetfoul"))
    {
      // Unlike the basketball branch, this uses newValue itself: "endofperiod" and "endofhalf" map
      // to the two reset-foul labels, and any other value leaves the summary unchanged.
      if (((String)newValue).trim().equals("endofperiod"))
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_resetfoultitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_resetfoul0));
      else if (((String)newValue).trim().equals("endofhalf"))
        preference.setSummary(settingsActivity.getBaseContext().getString(R.string.preferences_resetfoultitle) + ": " + 
                              settingsActivity.getBaseContext().getString(R.string.array_resetfoul1));
    }
    else if (key.equals("rugbyperiodtime"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_rugbyperiodtimetitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("rugbytries"))
    {
      // The raw edited text is shown, so a count typed as "07" appears as "07", even though
      // RugbySettings.getTries would later parse it as 7.
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_rugbytriestitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("rugbypenalties"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_rugbypenaltiestitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if (key.equals("rugbyfieldgoals"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_rugbyfieldgoalstitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }
    else if(key.equals("rugbyconversions"))
    {
      StringBuilder builder = new StringBuilder(settingsActivity.getBaseContext().getString(R.string.preferences_rugbyconversionstitle));
      builder.append(": ");
      builder.append(newValue);
      preference.setSummary(builder.toString());
    }

    return true;
  }
}
