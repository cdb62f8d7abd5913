/*
 * Four-byte period indicator update with one on/off byte per period, built for sending or
 * length-checked when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdatePeriodCommand extends Command {
	public UpdatePeriodCommand(){
		super();
		
		this.type = CommandType.UpdatePeriod;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 4;
	}
	
	public UpdatePeriodCommand(byte[] buffer, int length) throws CommandException{
		super();
		
		this.type = CommandType.UpdatePeriod;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 4){
			Log.e(UpdatePeriodCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * Turns the period bytes on cumulatively: period 3 gives 1, 1, 1, 0; zero or a negative value
	 * clears all four, and 5 or more sets all four.
	 */
	public void setPeriod(int period){
		if(period >= 1){
			buffer[0] = 1;
		}
		else{
			buffer[0] = 0;
		}
		
		if(period >= 2){
			buffer[1] = 1;
		}
		else{
			buffer[1] = 0;
		}
		
		if(period >= 3){
			buffer[2] = 1;
		}
		else{
			buffer[2] = 0;
		}
		
		if(period >= 4){
			buffer[3] = 1;
		}
		else{
			buffer[3] = 0;
		}
	}
}
