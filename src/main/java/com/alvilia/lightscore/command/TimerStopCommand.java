/*
 * Stop request for one timer whose one-byte payload holds the timer id, read by getId; a received
 * payload must be exactly one byte long, or CommandException is thrown.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class TimerStopCommand extends Command {
	public TimerStopCommand(){
		super();
		
		this.type = CommandType.TimerStop;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 1;
	}
	
	public TimerStopCommand(byte[] buffer, int length)
	throws CommandException 
	{
		super();
		
		this.type = CommandType.TimerStop;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 1){
			Log.e(TimerStopCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	public byte getId(){
		return buffer[0];
	}
}
