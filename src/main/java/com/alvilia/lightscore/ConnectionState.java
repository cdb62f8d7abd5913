/*
 * The three connection phases passed through DeviceController.notifyState and displayed by
 * ConnectionStatusView.
 */
package com.alvilia.lightscore;

public enum ConnectionState {
	Connecting, Connected, Disconnected
}
