/*
 * Base class for command endpoints that can be started and stopped. Subclasses take outgoing
 * commands in handleMessage and report back through the listener given at construction.
 */
package com.alvilia.lightscore;

import com.alvilia.lightscore.command.Command;

public abstract class DeviceController {

	/**
	 * Both notify methods call this listener directly, so it must not be null.
	 */
	protected ControllerListener listener = null;
	
	public DeviceController(ControllerListener listener) {
		this.listener = listener;
	}

	public abstract void start();
	
	public void notifyState(ConnectionState state){
		listener.onStateChanged(state);
	}
	
	public abstract boolean handleMessage(Command command);
	
	public abstract void stop();
	
	public void notifyMessage(Command c){
		listener.onMessage(c);
	}
}
