/*
 * Command with a one-byte payload, built empty from the pool for sending, or wrapped around a
 * received buffer whose length must be exactly 1.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class QueryDeviceCommand extends Command {
	public QueryDeviceCommand(){
		super();
		
		this.type = CommandType.QueryDevice;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 1;
	}
	
	public QueryDeviceCommand(byte[] buffer, int length) 
	throws CommandException 
	{
		super();
		
		this.type = CommandType.QueryDevice;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 1){
			Log.e(QueryDeviceCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
}
