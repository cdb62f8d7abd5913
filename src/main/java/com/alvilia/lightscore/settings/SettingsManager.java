/*
 * Process-wide settings hub that createInstance builds once and callers read through the static
 * instance field. The constructor measures the display once to fix the density, a screen-size
 * class and three gray colors. Working mode, device address and match type are read fresh from the
 * default shared preferences on every call. The per-sport settings objects are built once and
 * reloaded on each getter call, so callers see the stored values but share one mutable object per
 * sport.
 */
package com.alvilia.lightscore.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

public class SettingsManager
{
  /**
   * Null until createInstance runs and null again after clearInstance. SettingsChangeListener
   * dereferences it without a check.
   */
  public static SettingsManager instance = null;
  /**
   * Static, yet assigned through the constructor. Every preference read goes through it, so it
   * holds the activity of the manager constructed most recently.
   */
  private static Activity activity = null;

  private ScreenSize screenSize;
  private float density;
  private int darkGrayColor;
  private int lightGrayColor;
  private int midGrayColor;
  private BasketballSettings basketballSettings;
  private SoccerSettings soccerSettings;
  private HandballSettings handballSettings;
  private RugbySettings rugbySettings;

  public static void clearInstance()
  {
    instance = null;
    activity = null;
  }

  /**
   * Does nothing while an instance exists, even for a different activity, so clearInstance must
   * run first to rebuild the manager with a new one.
   */
  public static void createInstance(Activity activity)
  {
    if (SettingsManager.instance == null)
    {
      instance = new SettingsManager(activity);
    }
  }

  public SettingsManager(Activity activity)
  {
    this.activity = activity;

    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    this.density = metrics.density;

    int width = display.getWidth();
    // Worked case: 1280 px at density 2.0 is 640 dp, and since 640/64 = 10 is below 15 and 640/48
    // truncates to 13, the screen is Small. Large needs at least 960 dp, and Middle covers 768 dp
    // up to just under 960.
    float dpWidth = width / this.density;
    // Classify the screen by its width in density-independent pixels
    if ((int)(dpWidth / 64.0f) >= 15)
      screenSize = ScreenSize.Large;
    else if ((int)(dpWidth / 48.0f) <= 15)
      screenSize = ScreenSize.Small;
    else
      screenSize = ScreenSize.Middle;

    darkGrayColor = Color.parseColor("#1C1C1C");
    lightGrayColor = Color.parseColor("#4C4C4C");
    midGrayColor = Color.parseColor("#3F3F3F");

    basketballSettings = new BasketballSettings(activity);
    soccerSettings = new SoccerSettings(activity);
    handballSettings = new HandballSettings(activity);
    rugbySettings = new RugbySettings(activity);
  }

  public float getScale()
  {
    return (screenSize == ScreenSize.Large ? 8.0f : 5.0f);
  }

  public int getScaledSize()
  {
    // Adds 0.3 and then truncates. Large at density 2.0 gives 16.3, so 16, and the other sizes at
    // density 1.5 give 7.8, so 7.
    return (int)(getScale() * density + 0.3f);
  }

  public ScreenSize getScreenSize()
  {
    return screenSize;
  }

  public int getDarkGrayColor()
  {
    return darkGrayColor;
  }

  public int getLightGrayColor()
  {
    return lightGrayColor;
  }

  public int getMidGrayColor()
  {
    return midGrayColor;
  }

  public WorkingMode getWorkingMode()
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

    // Only the exact string "1" selects Controller. A missing key defaults to "0", and any other
    // text also gives Normal.
    String value = settings.getString("workingmode", "0"); 
    WorkingMode mode = WorkingMode.Normal;

    if (value.equals("1"))
      mode = WorkingMode.Controller;

    return mode;
  }

  public String getDeviceAddress()
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
    return settings.getString("deviceaddress", "192.168.5.200");
  }

  public MatchType getMatchType()
  {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

    // A missing key means basketball, and a stored value that matches no branch gives Unknown. The
    // comparison is exact, with no trimming, unlike SettingsChangeListener.
    String value = settings.getString("matchtype", "basketball"); 
    MatchType type = MatchType.Unknown;

    if (value.equals("basketball"))
      type = MatchType.Basketball;
    else if (value.equals("soccer"))
      type = MatchType.Soccer;
    else if (value.equals("volleyball"))
      type = MatchType.Volleyball;
    else if (value.equals("tennis"))
      type = MatchType.Tennis;
    else if (value.equals("tabletennis"))
      type = MatchType.Tabletennis;
    else if (value.equals("badminton"))
      type = MatchType.Badminton;
    else if (value.equals("handball"))
      type = MatchType.Handball;
    else if (value.equals("rugby"))
      type = MatchType.Rugby;

    return type;
  }

  public BasketballSettings getBasketballSettings()
  {
    // load runs on every call and rereads preferences into the same object, so any reference
    // returned earlier also sees the new values.
    basketballSettings.load();
    return basketballSettings;
  }

  public SoccerSettings getSoccerSettings()
  {
    soccerSettings.load();
    return soccerSettings;
  }

  public HandballSettings getHandballSettings()
  {
    handballSettings.load();
    return handballSettings;
  }

  public RugbySettings getRugbySettings()
  {
    rugbySettings.load();
    return rugbySettings;
  }
}
