/*
 * Possession indicator per side, written by UpdateOffenseCommand as 0 for Off and 1 for On.
 */
package com.alvilia.lightscore.command;

public enum OffenseState {
	Unknown,
	Off,
	On
}
