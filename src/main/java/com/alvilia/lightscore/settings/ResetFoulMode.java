package com.alvilia.lightscore.settings;

/**
 * Reset Foul mode enum
 *
 */
public enum ResetFoulMode {
    /**
     * BasketballSettings.load maps the stored strings "endofperiod" and "endofhalf" to these
     * values.
     */
    EndofPeriod,
    EndofHalf;
}
