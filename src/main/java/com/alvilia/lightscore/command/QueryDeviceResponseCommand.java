/*
 * Reply command, code 0xf1, with a one-byte payload; the receiving constructor logs and throws
 * CommandException unless the length is exactly 1.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class QueryDeviceResponseCommand extends Command {
	public QueryDeviceResponseCommand(){
		super();
		
		this.type = CommandType.QueryDeviceResponse;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 1;
	}
	
	public QueryDeviceResponseCommand(byte[] buffer, int length)
	throws CommandException{
		super();
		
		this.type = CommandType.QueryDeviceResponse;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 1){
			Log.e(QueryDeviceResponseCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
}
