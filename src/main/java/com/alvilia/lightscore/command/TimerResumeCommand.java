/*
 * Resume request for one timer, a one-byte payload holding its id. This receiving constructor
 * checks the length before storing anything, so the command carried by its exception still has a
 * null buffer and length -1.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class TimerResumeCommand extends Command {
	public TimerResumeCommand(){
		super();
		
		this.type = CommandType.TimerResume;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 1;
	}
	
	public TimerResumeCommand(byte[] buffer, int length) 
	throws CommandException
	{
		super();
		
		this.type = CommandType.TimerResume;
		
		if(length != 1){
			Log.e(TimerResumeCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
		
		this.buffer = buffer;
		this.length = length;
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
