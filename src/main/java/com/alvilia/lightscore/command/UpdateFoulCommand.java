/*
 * Two-byte foul display update holding one count per side, built for sending or length-checked
 * when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdateFoulCommand extends Command {
	public UpdateFoulCommand(){
		super();
		
		this.type = CommandType.UpdateFoul;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 2;
	}
	
	public UpdateFoulCommand(byte[] buffer, int length) throws CommandException{
		super();
		
		this.type = CommandType.UpdateFoul;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 2){
			Log.e(UpdateFoulCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * Each count is cast to a byte, so values above 255 wrap; e.g. 300 becomes 44.
	 */
	public void setFouls(int leftFouls, int rightFouls){
		buffer[0] = (byte)leftFouls;
		buffer[1] = (byte)rightFouls;
	}
}
