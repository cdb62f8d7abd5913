/*
 * Two-byte shot clock text, built for sending or length-checked when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdateShotClockTextCommand extends Command {
	public UpdateShotClockTextCommand(){
		super();
		
		this.type = CommandType.UpdateShotClockText;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 2;
	}
	
	public UpdateShotClockTextCommand(byte[] buffer, int length) 
	throws CommandException{
		super();
		
		this.type = CommandType.UpdateShotClockText;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 2){
			Log.e(UpdateShotClockTextCommand.class.getName(),
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * Writes tens and units, so 24 gives 2, 4 and 5 gives 0, 5; values past 99 keep only their
	 * last two digits, and a negative time sets both bytes to -1.
	 */
	public void setTime(int time){
		if(time >= 0){
			buffer[0] = (byte)((time / 10) % 10);
			buffer[1] = (byte)(time % 10);
		}
		else{
			buffer[0] = -1;
			buffer[1] = -1;
		}
	}
}
