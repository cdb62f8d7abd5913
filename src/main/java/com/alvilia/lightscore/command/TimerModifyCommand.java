/*
 * Builds a three-byte timer change for sending only: one id byte, then a big-endian 16-bit time.
 */
package com.alvilia.lightscore.command;

public class TimerModifyCommand extends Command {
	public TimerModifyCommand(){
		super();
		
		this.type = CommandType.TimerModify;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 3;
	}
	
	
	/**
	 * Times above 65535 lose their high bits, and getTime reads the value back unsigned; e.g. 300
	 * is stored as 0x01, 0x2C.
	 */
	public void setTimer(int id, int time){
		buffer[0] = (byte)id;
		
		//time大的字节是buffer[1]
		buffer[1] = (byte)(time >> 8);
		//time小的字节是buffer[2]
		buffer[2] = (byte)(time & 0xFF);
	}
	
	public byte getId(){
		return buffer[0];
	}
	
	public int getTime(){
		return ((buffer[1] & 0xFF) << 8) | (buffer[2] & 0xFF);
	}	
}
