/*
 * Timer states; TimerNotifyCommand encodes all of them except Unknown and Modified as bytes.
 */
package com.alvilia.lightscore.command;

public enum TimerState {
	Unknown,
	Timing,
	Paused,
	Finished,
	Modified,
	Canceled
}
