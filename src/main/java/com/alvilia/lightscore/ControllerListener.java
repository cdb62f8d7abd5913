/*
 * Callbacks through which a DeviceController hands incoming commands and connection changes to its
 * owner.
 */
package com.alvilia.lightscore;

import com.alvilia.lightscore.command.Command;

public abstract class ControllerListener {

	public abstract void onMessage(Command message);
	public abstract void onStateChanged(ConnectionState state);
}
