/*
 * Pause request for one timer: a one-byte payload holding the timer id, built from the pool for
 * sending, or checked to be exactly one byte when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class TimerPauseCommand extends Command {
	public TimerPauseCommand(){
		super();
		
		this.type = CommandType.TimerPause;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 1;
	}
	
	public TimerPauseCommand(byte[] buffer, int length) 
	throws CommandException 
	{
		super();
		
		this.type = CommandType.TimerPause;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 1){
			Log.e(TimerPauseCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	
	/**
	 * @param id stopwatch ID
	 */
	public void setId(byte id){
		buffer[0] = id;
	}
	
	
	public byte getId(){
		return buffer[0];
	}
}
