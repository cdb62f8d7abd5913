package com.alvilia.lightscore.command;

import android.util.Log;

/**
 * Five-byte payload: [0] id, [1] count mode, [2..3] time big-endian, [4] flags.
 */
public class TimerStartCommand extends Command {
	public TimerStartCommand(){
		super();
		
		this.type = CommandType.TimerStart;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 5;
	}
	
	public TimerStartCommand(byte[] buffer, int length) 
	throws CommandException 
	{
		super();
		
		this.type = CommandType.TimerStart;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 5){
			Log.e(TimerStartCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * @param id stopwatch ID
	 * @param countMode count mode, written as 1 for CountUp and 2 for CountDown
	 * @param time initial time value, stored in two bytes
	 * @param flags timer flags, stored in one byte
	 */
	public void setTimer(int id, CountMode countMode, int time, int flags){
		buffer[0] = (byte)id;

		// Unknown or null leaves byte 1 unchanged.
		if(countMode == CountMode.CountUp)
			buffer[1] = 1;
		else if(countMode == CountMode.CountDown)
			buffer[1] = 2;		
		
		// High byte first and cut to 16 bits, e.g. 1500 gives 0x05, 0xDC.
		buffer[2] = (byte) (time >> 8);
		buffer[3] = (byte) (time & 255);
		
		buffer[4] = (byte)flags;
	}
	
	public byte getId(){
		return buffer[0];
	}
	
	public CountMode getCountMode(){
		if(buffer[1] == 1)
			return CountMode.CountUp;
		else if(buffer[1] == 2)
			return CountMode.CountDown;
		else
			return CountMode.Unknown;	
	}
	
	public int getTime(){
		return ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
	}
	
	/**
	 * Returned as a signed byte, so flags above 127 come back negative.
	 */
	public byte getFlags(){
		return buffer[4];
	}
}
