package com.alvilia.lightscore.command;

public class TimerModifyCommand extends Command {
	public TimerModifyCommand(){
		super();
		
		this.type = CommandType.TimerModify;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 3;
	}
	
	
	public void setTimer(int first, int value){
		buffer[0] = (byte)first;
		
		//value大的字节是buffer[1]
		buffer[1] = (byte)(value >> 8);
		//value小的字节是buffer[2]
		buffer[2] = (byte)(value & 0xFF);
	}
	
	public byte getFirstByte(){
		return buffer[0];
	}
	
	public int getValue(){
		return ((buffer[1] & 0xFF) << 8) | (buffer[2] & 0xFF);
	}	
}
