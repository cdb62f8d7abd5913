/*
 * Reset command, code 0x20, with no payload: the sending form still takes a pool buffer but sets
 * length 0, and a received one must have length 0.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class ResetCommand extends Command {
	public ResetCommand(){
		super();
		
		this.type = CommandType.Reset;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 0;
	}
	
	public ResetCommand(byte[] buffer, int length) 
	throws CommandException 
	{
		super();
		
		this.type = CommandType.Reset;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 0){
			Log.e(ResetCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
}
