/*
 * Tells ThreeDigitScoreView which pair of digits shows a two-digit score.
 */
package com.alvilia.lightscore.config;

public enum Side {
Left,
Right
}
