/*
 * Where a button's glow circle sits vertically inside the button.
 */
package com.alvilia.lightscore;

public enum GlowAnchor
{
    Center,
    Top,
    Bottom
}
