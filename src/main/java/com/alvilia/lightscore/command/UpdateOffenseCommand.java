/*
 * Two-byte possession indicator update with one byte per side, built for sending or length-checked
 * when received.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdateOffenseCommand extends Command {
	public UpdateOffenseCommand(){
		super();
		
		this.type = CommandType.UpdateOffense;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 2;
	}
	
	public UpdateOffenseCommand(byte[] buffer, int length) throws CommandException{
		super();
		
		this.type = CommandType.UpdateOffense;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 2){
			Log.e(UpdateOffenseCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * Each side is set on its own, Off as 0 and On as 1; an Unknown side leaves its byte as it
	 * was.
	 */
	public void setOffense(OffenseState left, OffenseState right){
		if(left == OffenseState.Off){
			buffer[0] = 0;
		}
		else if(left == OffenseState.On){
			buffer[0] = 1;
		}
		
		if(right == OffenseState.Off){
			buffer[1] = 0;
		}
		else if(right == OffenseState.On){
			buffer[1] = 1;
		}
	}
}
