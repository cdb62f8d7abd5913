/*
 * Two-byte buzzer update: byte 0 holds the beep state and byte 1 a duration, written by setters
 * for sending or length-checked when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdateBeepCommand extends Command {
	public UpdateBeepCommand(){
		super();
		
		this.type = CommandType.UpdateBeep;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 2;
	}
	
	public UpdateBeepCommand(byte[] buffer, int length) throws CommandException{
		super();
		
		this.type = CommandType.UpdateBeep;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 2){
			Log.e(UpdateBeepCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	public void setDuration(byte duration){
		buffer[1] = duration;
	}
	
	/**
	 * On writes 1 and Off writes 2; Unknown writes nothing.
	 */
	public void setBeep(BeepState beep){
		if(beep == BeepState.On){
			buffer[0] = 1;
		}
		else if(beep == BeepState.Off){
			buffer[0] = 2;
		}
	}
}
