/*
 * Five-byte match clock text: two digits, a separator byte, then two more digits, built for
 * sending or length-checked when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdateMatchTimeTextCommand extends Command {
	public UpdateMatchTimeTextCommand(){
		super();
		
		this.type = CommandType.UpdateMatchTimeText;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 5;
	}
	
	public UpdateMatchTimeTextCommand(byte[] buffer, int length) 
	throws CommandException{
		super();
		
		this.type = CommandType.UpdateMatchTimeText;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 5){
			Log.e(UpdateMatchTimeTextCommand.class.getName(),
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * Writes the four digit bytes as given, with separator 0, whereas setTime uses 2.
	 */
	public void setText(byte h1, byte h2, byte m1, byte m2){
		buffer[0] = h1;
		buffer[1] = h2;
		buffer[2] = 0;
		buffer[3] = m1;
		buffer[4] = m2;
	}
	
	/**
	 * Splits seconds into minute and second digits; e.g. 605 gives 1, 0, 2, 0, 5. Minutes past 99
	 * keep only their last two digits.
	 */
	public void setTime(int time){
		int m = time / 60;
		int s = time % 60;
		
		buffer[0] = (byte)((m/10) % 10);
		buffer[1] = (byte)(m % 10);
		buffer[2] = 2;
		buffer[3] = (byte)((s/10) % 10);
		buffer[4] = (byte)(s % 10);
	}
}
