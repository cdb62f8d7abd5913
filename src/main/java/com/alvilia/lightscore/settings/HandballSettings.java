/*
 * Reads the handball period length from the default shared preferences, defaulting to "30:00", and
 * converts it to seconds with an MM:SS digit parser; getPeriodSeconds() returns 0 until load() has
 * run.
 */
package com.alvilia.lightscore.settings;

import android.app.Activity;
import android.preference.PreferenceManager;

public class HandballSettings {
    private String periodTime;
    private Activity activity;
    public HandballSettings(Activity activity){
        this.activity = activity;
    }
    
    /**
     * For example "30:00" gives (3*10+0)*60 = 1800; null or anything not in MM:SS form yields 0.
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
    
    public void load() {
        periodTime = PreferenceManager.getDefaultSharedPreferences(activity).getString("handballperiodtime", "30:00");
    }
}
