/*
 * Six-byte timer status message: id at byte 0, count mode at 1, big-endian time at 2 and 3, a
 * value byte at 4 and timer state at 5. Setters fill this layout when sending, and getters read
 * the same layout from a received buffer, whose length must be exactly 6.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class TimerNotifyCommand extends Command {
	public TimerNotifyCommand(){
		super();
		
		this.type = CommandType.TimerNotify;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 6;
	}
	
	public TimerNotifyCommand(byte[] buffer, int length) 
	throws CommandException{
		super();
		
		this.type = CommandType.TimerNotify;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 6){
			Log.e(TimerNotifyCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	public void setId(byte id){
		buffer[0] = id;
	}
	
	/**
	 * Same big-endian split as TimerModifyCommand; e.g. 754 becomes 0x02, 0xF2.
	 */
	public void setTime(int time){
		buffer[2] = (byte)(time >> 8);
		buffer[3] = (byte)(time & 255);
	}
	
	/**
	 * Writes codes 1, 3, 5 and 6; Modified and Unknown write nothing, leaving the byte as it was
	 * in the buffer.
	 */
	public void setTimerState(TimerState state){
		if(state == TimerState.Timing){
			buffer[5] = 1;
		}
		else if(state == TimerState.Paused){
			buffer[5] = 3;
		}
		else if(state == TimerState.Finished){
			buffer[5] = 5;
		}
		else if(state == TimerState.Canceled){
			buffer[5] = 6;
		}
	}
	
	public void setCountMode(CountMode mode){
		if(mode == CountMode.CountUp){
			buffer[1] = 1;
		}
		else if(mode == CountMode.CountDown){
			buffer[1] = 2;
		}
	}
	
	public void setValue(int value){
		buffer[4] = (byte)value;
	}
	
	public byte getId(){
		return buffer[0];
	}
	
	public CountMode getCountMode(){
		if(buffer[1] == 1){
			return CountMode.CountUp;
		}
		else if(buffer[1] == 2){
			return CountMode.CountDown;
		}
		else{
			return CountMode.Unknown;
		}
	}
	
	public int getTime(){
		return ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
	}
	
	/**
	 * Masked so that values from 128 to 255 come back positive rather than as negative bytes.
	 */
	public int getValue(){
		return buffer[4] & 0xFF;
	}
	
	/**
	 * Any other byte, including 2 or 4, maps to Unknown.
	 */
	public TimerState getTimerState(){
		if(buffer[5] == 1){
			return TimerState.Timing;
		}
		else if(buffer[5] == 3){
			return TimerState.Paused;
		}
		else if(buffer[5] == 5){
			return TimerState.Finished;
		}
		else if(buffer[5] == 6){
			return TimerState.Canceled;
		}
		else{
			return TimerState.Unknown;
		}
	}
}
