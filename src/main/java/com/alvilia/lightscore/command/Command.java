/*
 * Base type for scoreboard commands, each a type tag plus a payload buffer and its length. The
 * static create method turns a received type code byte and payload into the matching subclass,
 * whose constructor checks the payload length, while getTypeCode maps the tag back to the byte
 * code for sending. Subclasses built with no arguments take a buffer from CommandBufferPool and
 * fill it through their setters.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class Command 
{
	/**
	 * Unknown until a subclass constructor sets its own tag; getTypeCode returns 0 for it.
	 */
	protected CommandType type = CommandType.Unknown;
	/**
	 * Payload bytes only, without the type code byte; a pool buffer is handed out again after 32
	 * further allocations, so its contents can change later.
	 */
	protected byte[] buffer = null;
	/**
	 * Number of meaningful payload bytes; the array itself can be longer, as pool buffers are 1024
	 * bytes.
	 */
	protected int length = -1;

	/**
	 * Returns null instead of throwing, both for an unknown type code and for a payload length the
	 * subclass rejects, so callers must check for null. A code with no branch here, such as 0x05,
	 * is logged and yields null; the byte prints signed, so 0xff logs as -1.
	 */
	public static Command create(byte typeCode, byte[] buffer, int length){
		try{
			//QueryDevice命令
			if(typeCode == (byte)0xf0)
				return new QueryDeviceCommand(buffer, length);
			//QueryDeviceResponse命令
			else if(typeCode == (byte)0xf1)
				return new QueryDeviceResponseCommand(buffer, length);
			//Reset命令
			else if(typeCode == 0x20)
				return new ResetCommand(buffer, length);
			//TimerStart命令
			else if(typeCode == 0x01)
				return new TimerStartCommand(buffer, length);
			//TimerPause命令
			else if(typeCode == 0x02)
				return new TimerPauseCommand(buffer, length);
			//TimerResume命令
			else if(typeCode == 0x03)
				return new TimerResumeCommand(buffer, length);
			//TimerStop命令
			else if(typeCode == 0x04)
				return new TimerStopCommand(buffer, length);
			///TimerNotify命令
			else if(typeCode == 0x0a)
				return new TimerNotifyCommand(buffer, length);
			//UpdateMatchTimeText命令
			else if(typeCode == 0x11)
				return new UpdateMatchTimeTextCommand(buffer, length);
			//UpdateShotClockText命令
			else if(typeCode == 0x12)
				return new UpdateShotClockTextCommand(buffer, length);
			//UpdateBeep命令
			else if(typeCode == 0x13)
				return new UpdateBeepCommand(buffer, length);
			//UpdateScore命令
			else if(typeCode == 0x14)
				return new UpdateScoreCommand(buffer, length);
			//UpdateFoul命令
			else if(typeCode == 0x15)
				return new UpdateFoulCommand(buffer, length);
			//UpdatePeriod命令
			else if(typeCode == 0x16)
				return new UpdatePeriodCommand(buffer, length);
			//UpdateOffense命令
			else if(typeCode == 0x17)
				return new UpdateOffenseCommand(buffer, length);
			else
				Log.e(Command.class.getName(), 
						String.format("Unknown command type '%d'.", typeCode));
		}
		catch(CommandException ex){
			// The subclass constructor has already logged the length mismatch; this adds a generic
			// entry and falls through to return null.
			Log.e(Command.class.getName(), "Error when create command package.");
		}
		
		return null;
	}
	
	public CommandType getType(){
		return type;
	}
	
	/**
	 * Inverse of create's mapping, plus 0x05 for TimerModify; for example an UpdateScore command
	 * yields 0x14.
	 */
	public byte getTypeCode(){
		if(type == CommandType.QueryDevice)
			return (byte)0xf0;
		else if(type == CommandType.QueryDeviceResponse)
			return (byte)0xf1;
		else if(type == CommandType.Reset)
			return 0x20;
		else if(type == CommandType.TimerStart)
			return 0x01;
		else if(type == CommandType.TimerPause)
			return 0x02;
		else if(type == CommandType.TimerResume)
			return 0x03;
		else if(type == CommandType.TimerStop)
			return 0x04;
		else if(type == CommandType.TimerModify)
			return 0x05;
		else if(type == CommandType.TimerNotify)
			return 0x0a;
		else if(type == CommandType.UpdateMatchTimeText)
			return 0x11;
		else if(type == CommandType.UpdateShotClockText)
			return 0x12;
		else if(type == CommandType.UpdateBeep)
			return 0x13;
		else if(type == CommandType.UpdateScore)
			return 0x14;
		else if(type == CommandType.UpdateFoul)
			return 0x15;
		else if(type == CommandType.UpdatePeriod)
			return 0x16;
		else if(type == CommandType.UpdateOffense)
			return 0x17;
		
		// Reached only for Unknown, so 0 marks a command with no valid tag.
		return 0;
	}
	
    /**
     * Returns the live array, so writes through it change this command's payload.
     */
    public byte[] getBuffer(){
	    return buffer;		
	}
	
	/**
	 * Payload length to send or that was received; compare against this, not getBuffer().length.
	 */
	public int getLength(){
		return length;
	}
}
