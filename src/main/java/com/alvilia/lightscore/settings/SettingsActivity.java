/*
 * Shows the app's preference screen and keeps each item's summary in step with the values
 * SettingsManager holds. onCreate inflates the preference tree, looks up every item by key and
 * attaches one shared change listener to the editable ones. It then calls updateSummaries, which
 * writes the current values into summaries and defaults and picks the single rule screen for the
 * active match type. Three tree items live in static fields so the static
 * updateDeviceAddressVisibility can reach them without an instance, and onDestroy clears them.
 */
package com.alvilia.lightscore.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.alvilia.lightscore.R;

public class SettingsActivity extends PreferenceActivity {
    // processed preferences tree items
    private static PreferenceCategory generalCategory = null;
    /**
     * Category that receives the active sport's rule screen; it is static, set in onCreate and
     * cleared in onDestroy.
     */
    static PreferenceCategory matchRuleCategory = null;
    /**
     * Device address item, shown only in Controller working mode; it is static so
     * updateDeviceAddressVisibility can add or remove it.
     */
    private static Preference deviceAddressPref = null;
    /**
     * Match type item, whose summary names the current sport; it and the sport items below are set
     * in onCreate.
     */
    Preference matchTypePref = null;
    
    Preference basketballPeriodPref = null;
    Preference resetFoulPref = null;
    
    Preference soccerPeriodPref = null;
    Preference soccerExtraTimePref = null;
    
    Preference handballPeriodPref = null;
    
    Preference rugbyPeriodPref = null;
    Preference rugbyTriesPref = null;
    Preference rugbyPenaltiesPref = null;
    Preference rugbyFieldGoalsPref = null;
    Preference rugbyConversionsPref = null;

    /**
     * The four sport rule screens; updateSummaries moves at most one of them into
     * matchRuleCategory and detaches all four from the root.
     */
    PreferenceScreen basketballRulePref = null;
    PreferenceScreen soccerRulePref = null;
    PreferenceScreen handballRulePref = null;
    PreferenceScreen rugbyRulePref = null;
    
    /**
     * Shows the installed version name, or "?" when the package lookup fails.
     */
    private Preference versionPref = null;
    /**
     * Clicking it opens the web page in onPreferenceTreeClick; unlike the editable items it gets
     * no change listener.
     */
    private Preference webPref = null;
    
    // change listener for preferences
    private Preference.OnPreferenceChangeListener changeListener = new SettingsChangeListener(this);
    
    /**
     * Formatting the period/match time to the display format
     * 
     * @param seconds input time to be formatted
     * @return formatted time string
     */
    final String formatTime(int seconds){
        // Splits the input into whole minutes and leftover seconds, each padded to two digits, so
        // 754 gives "12:34"; minutes are not capped, so 6000 gives "100:00".
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String minuteString = String.format("%02d", minutes);
        String secondString = String.format("%02d", seconds);

        return minuteString + ":" + secondString;
    }
    
    /**
     * Needs onCreate to have run on a live instance, because the static items start as null and
     * onDestroy sets them back to null; it applies the same visibility rule that updateSummaries
     * uses at creation.
     */
    public static void updateDeviceAddressVisibility(){
        if(SettingsManager.instance.getWorkingMode() == WorkingMode.Controller)
            generalCategory.addPreference(deviceAddressPref);
        else
            generalCategory.removePreference(deviceAddressPref);        
    }
    
    /**
     * update the summaries for the preferences in runtime
     */
    private void updateSummaries(){
        // update device address visibility
        if(SettingsManager.instance.getWorkingMode() == WorkingMode.Controller)
            generalCategory.addPreference(deviceAddressPref);
        else
            generalCategory.removePreference(deviceAddressPref);
        // The summary pairs the item title with the address from SettingsManager, and the same
        // address becomes the item's default value.
        deviceAddressPref.setSummary(this.getBaseContext().getString(R.string.preferences_deviceaddresstitle) + ": " + SettingsManager.instance.getDeviceAddress());
        deviceAddressPref.setDefaultValue(SettingsManager.instance.getDeviceAddress());

        // Only the matching branch sets summaries and adds a rule screen. Volleyball, Tennis,
        // Tabletennis and Badminton set just the match type summary and add none, and a type
        // outside these eight leaves everything unset.
        if(SettingsManager.instance.getMatchType() == MatchType.Basketball){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype0));
            // Times are read in seconds from the sport's settings and shown as MM:SS via
            // formatTime, so 600 seconds shows as "10:00"; the same text also becomes the default
            // value.
            basketballPeriodPref.setSummary(this.getBaseContext().getString(R.string.preferences_basketballperiodtimetitle) + ": " + formatTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds()));
            basketballPeriodPref.setDefaultValue(formatTime(SettingsManager.instance.getBasketballSettings().getPeriodSeconds()));
            // Only the two known modes get a summary; any other value, such as null, leaves the
            // summary as it was.
            if(SettingsManager.instance.getBasketballSettings().getResetFoul() == ResetFoulMode.EndofPeriod)
                resetFoulPref.setSummary(this.getBaseContext().getString(R.string.preferences_resetfoultitle) + ": " + this.getBaseContext().getString(R.string.array_resetfoul0));
            else if(SettingsManager.instance.getBasketballSettings().getResetFoul() == ResetFoulMode.EndofHalf)
                resetFoulPref.setSummary(this.getBaseContext().getString(R.string.preferences_resetfoultitle) + ": " + this.getBaseContext().getString(R.string.array_resetfoul1));
            
            // Attaches this sport's rule screen under the match rule category; the root removal at
            // the end does not affect it there.
            matchRuleCategory.addPreference(basketballRulePref);
        } else if(SettingsManager.instance.getMatchType() == MatchType.Soccer){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype1));
            soccerPeriodPref.setSummary(this.getBaseContext().getString(R.string.preferences_soccertimetitle) + ": " + formatTime(SettingsManager.instance.getSoccerSettings().getPeriodSeconds()));
            soccerPeriodPref.setDefaultValue(formatTime(SettingsManager.instance.getSoccerSettings().getPeriodSeconds()));
            soccerExtraTimePref.setSummary(this.getBaseContext().getString(R.string.preferences_soccerextratimetitle) + ": " + formatTime(SettingsManager.instance.getSoccerSettings().getExtraTime()));
            soccerExtraTimePref.setDefaultValue(formatTime(SettingsManager.instance.getSoccerSettings().getExtraTime()));
            
            matchRuleCategory.addPreference(soccerRulePref);
        } else if(SettingsManager.instance.getMatchType() == MatchType.Volleyball){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype2));
        } else if(SettingsManager.instance.getMatchType() == MatchType.Tennis){
            // The string array index does not follow branch order: Tennis uses entry 6 and
            // Tabletennis uses entry 3.
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype6));
        } else if(SettingsManager.instance.getMatchType() == MatchType.Tabletennis){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype3));
        } else if(SettingsManager.instance.getMatchType() == MatchType.Badminton){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype4));
        } else if(SettingsManager.instance.getMatchType() == MatchType.Handball){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype5));
            handballPeriodPref.setSummary(this.getBaseContext().getString(R.string.preferences_handballperiodtimetitle) + ": " + this.formatTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds()));
            handballPeriodPref.setDefaultValue(this.formatTime(SettingsManager.instance.getHandballSettings().getPeriodSeconds()));
            
            matchRuleCategory.addPreference(handballRulePref);
        } else if(SettingsManager.instance.getMatchType() == MatchType.Rugby){
            matchTypePref.setSummary(this.getBaseContext().getString(R.string.preferences_matchtypetitle) + ": " + this.getBaseContext().getString(R.string.array_matchtype7));
            rugbyPeriodPref.setSummary(this.getBaseContext().getString(R.string.preferences_rugbyperiodtimetitle) + ": " + this.formatTime(SettingsManager.instance.getRugbySettings().getPeriodSeconds()));
            rugbyPeriodPref.setDefaultValue(this.formatTime(SettingsManager.instance.getRugbySettings().getPeriodSeconds()));
            // Rugby point values are shown as they are, with no time formatting, and also become
            // the defaults.
            rugbyTriesPref.setSummary(this.getBaseContext().getString(R.string.preferences_rugbytriestitle) + ": " + SettingsManager.instance.getRugbySettings().getTries());
            rugbyTriesPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getTries());
            rugbyPenaltiesPref.setSummary(this.getBaseContext().getString(R.string.preferences_rugbypenaltiestitle) + ": " + SettingsManager.instance.getRugbySettings().getPenalties());
            rugbyPenaltiesPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getPenalties());
            rugbyFieldGoalsPref.setSummary(this.getBaseContext().getString(R.string.preferences_rugbyfieldgoalstitle) + ": " + SettingsManager.instance.getRugbySettings().getFieldGoals());
            rugbyFieldGoalsPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getFieldGoals());
            rugbyConversionsPref.setSummary(this.getBaseContext().getString(R.string.preferences_rugbyconversionstitle) + ": " + SettingsManager.instance.getRugbySettings().getConversions());
            rugbyConversionsPref.setDefaultValue(SettingsManager.instance.getRugbySettings().getConversions());
            
            matchRuleCategory.addPreference(rugbyRulePref);
        }

        /* About */
        PackageManager pManager = this.getPackageManager();
        PackageInfo pInfo = null;
        String versionName = "";
        try
        {
            // Looks up this app's own package; the NameNotFoundException branch shows "?" in place
            // of a version name.
            pInfo = pManager.getPackageInfo("com.alvilia.lightscore", 0);
            versionName = pInfo.versionName;
            versionPref.setSummary(versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            versionPref.setSummary("?");
        }

        // This summary text is separate from the page address that onPreferenceTreeClick opens.
        webPref.setSummary("http://www.vendor.example");
        
        // remove the rule screens from the root screen
        PreferenceScreen root = this.getPreferenceScreen();
        // Detaches all four rule screens from the root, so none stays directly on it. This runs
        // last, after the addition above, and the screen added to matchRuleCategory remains there.
        root.removePreference(basketballRulePref);
        root.removePreference(soccerRulePref);
        root.removePreference(handballRulePref);
        root.removePreference(rugbyRulePref);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        // Load the preferences resource
        super.onCreate(savedInstanceState);
        // Every findPreference lookup below depends on the tree built here, so this has to come
        // first.
        this.addPreferencesFromResource(R.xml.preferences);
        
        // Initialize preferences tree items
        generalCategory = (PreferenceCategory)findPreference("preferences_pfgeneral");
        // The casts assume these keys name a category in the XML; a key of another type throws
        // ClassCastException.
        matchRuleCategory = (PreferenceCategory)findPreference("preferences_pfmatchrule");
        
        deviceAddressPref = findPreference("deviceaddress");
        // Each editable item shares the one SettingsChangeListener built for this activity.
        deviceAddressPref.setOnPreferenceChangeListener(changeListener);
        
        matchTypePref = findPreference("matchtype");
        matchTypePref.setOnPreferenceChangeListener(changeListener);
        
        // Rule screens get no listener; updateSummaries decides which one is shown.
        basketballRulePref = (PreferenceScreen)findPreference("basketballrule");
        soccerRulePref = (PreferenceScreen)findPreference("soccerrule");
        handballRulePref = (PreferenceScreen)findPreference("handballrule");
        rugbyRulePref = (PreferenceScreen)findPreference("rugbyrule");
        
        basketballPeriodPref = findPreference("basketballperiodtime");
        basketballPeriodPref.setOnPreferenceChangeListener(changeListener);
        resetFoulPref = findPreference("resetfoul");
        resetFoulPref.setOnPreferenceChangeListener(changeListener);
        
        soccerPeriodPref = findPreference("soccerperiodtime");
        soccerPeriodPref.setOnPreferenceChangeListener(changeListener);
        soccerExtraTimePref = findPreference("soccerextratime");
        soccerExtraTimePref.setOnPreferenceChangeListener(changeListener);
        
        handballPeriodPref = findPreference("handballperiodtime");
        handballPeriodPref.setOnPreferenceChangeListener(changeListener);
        
        rugbyPeriodPref = findPreference("rugbyperiodtime");
        rugbyPeriodPref.setOnPreferenceChangeListener(changeListener);
        rugbyTriesPref = findPreference("rugbytries");
        rugbyTriesPref.setOnPreferenceChangeListener(changeListener);
        rugbyPenaltiesPref = findPreference("rugbypenalties");
        rugbyPenaltiesPref.setOnPreferenceChangeListener(changeListener);
        rugbyFieldGoalsPref = findPreference("rugbyfieldgoals");
        rugbyFieldGoalsPref.setOnPreferenceChangeListener(changeListener);
        rugbyConversionsPref = findPreference("rugbyconversions");
        rugbyConversionsPref.setOnPreferenceChangeListener(changeListener);
        
        versionPref =  findPreference("version");
        webPref = findPreference("web");
        
        /* Update summaries of preferences */
        updateSummaries();
    }
    
    @Override
    protected void onDestroy(){
        // the static tree items hold this screen: let it go with it
        generalCategory = null;
        matchRuleCategory = null;
        deviceAddressPref = null;
        super.onDestroy();
    }
    
    /**
     * onPreferenceTreeClick override method to open the web page
     * when the web item is clicked
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Every click is reported as handled by returning true. Only the web item starts an
        // activity, a VIEW intent for an http address that the system hands to a browser.
        if(preference == webPref){
            // Open browser when click on the web item
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://www.vendor.example/sports/scoreboard"));  
            this.startActivity(i);
        }
        return true;
    }
}
