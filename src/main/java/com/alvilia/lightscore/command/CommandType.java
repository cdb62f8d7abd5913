/*
 * Command kinds; Command.getTypeCode maps each one except Unknown to its one-byte protocol code.
 */
package com.alvilia.lightscore.command;

public enum CommandType {
	Unknown,
	QueryDevice,
	QueryDeviceResponse,
	Reset,
	TimerStart,
	TimerPause,
	TimerResume,
	TimerStop,
	TimerModify,
	TimerNotify,
	UpdateMatchTimeText,
	UpdateShotClockText,
	UpdateBeep,
	UpdateScore,
	UpdateFoul,
	UpdatePeriod,
	UpdateOffense
}
