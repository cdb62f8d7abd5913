/*
 * Timer direction, encoded as 1 for CountUp and 2 for CountDown in timer payloads.
 */
package com.alvilia.lightscore.command;

public enum CountMode {
	Unknown,
	CountUp,
	CountDown
}
