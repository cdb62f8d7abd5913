/*
 * Beep setting for UpdateBeepCommand, which writes On as 1 and Off as 2.
 */
package com.alvilia.lightscore.command;

public enum BeepState {
	Unknown,
	On,
	Off
}
