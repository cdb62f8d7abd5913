/*
 * Holds the basketball rule settings from the default shared preferences. load() fills the fields
 * and the getters return what it read, so before load() they give null, false or 0 seconds. The
 * period stays a string and is turned into seconds on each getPeriodSeconds() call.
 */
package com.alvilia.lightscore.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BasketballSettings {
    private String periodTime;
    private ResetFoulMode resetFoul;
    private boolean autoPauseMatch;
    private boolean autoContinueShotClock;
    private Activity activity;
    public BasketballSettings(Activity activity){
        this.activity = activity;
    }
    
    /**
     * Reads a fixed MM:SS layout by the digits at positions 0, 1, 3 and 4, so "12:34" gives
     * (1*10+2)*60+3*10+4 = 754. Position 2 is never checked, and null, a shorter string such as
     * "5:00", or any non-digit makes it return 0.
     */
    private int parseTime(String time){
        int totalTime = 0;
        try {
            int minutes10Digit = Integer.valueOf(time.substring(0,1));
            int minutesDigit = Integer.valueOf(time.substring(1,2));
            int seconds10Digit = Integer.valueOf(time.substring(3,4));
            int secondsDigit = Integer.valueOf(time.substring(4,5));
            totalTime = (minutes10Digit * 10 + minutesDigit) * 60 + seconds10Digit * 10 +  secondsDigit;
        } catch(Exception ex) {
            totalTime = 0;
        }
        
        return totalTime;
    }
    
    public int getPeriodSeconds(){
        return parseTime(periodTime);
    }
    
    public ResetFoulMode getResetFoul(){
        return resetFoul;
    }
    
    public boolean isAutoPauseMatch(){
        return autoPauseMatch;
    }
    
    public boolean isAutoContinueShotClock(){
        return autoContinueShotClock;
    }
    
    public void load() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        
        periodTime = preferences.getString("basketballperiodtime", "10:00");
        String resetFoulString = preferences.getString("resetfoul", "endofperiod");
        autoPauseMatch = preferences.getBoolean("autopausematch", false);
        autoContinueShotClock = preferences.getBoolean("autocontinueshotclock", false);

        // Any stored value other than the two known ones falls back to EndofPeriod, the same as
        // the default.
        if(resetFoulString.equals("endofperiod"))
            resetFoul = ResetFoulMode.EndofPeriod;
        else if(resetFoulString.equals("endofhalf"))
            resetFoul = ResetFoulMode.EndofHalf;
        else
            resetFoul = ResetFoulMode.EndofPeriod;
    }
}
