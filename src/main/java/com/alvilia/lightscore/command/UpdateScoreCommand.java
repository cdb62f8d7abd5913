/*
 * Six-byte score display update with three digit bytes per side, where -1 fills positions that
 * hold no digit.
 */
package com.alvilia.lightscore.command;

import android.util.Log;

public class UpdateScoreCommand extends Command {
	public UpdateScoreCommand(){
		super();
		
		this.type = CommandType.UpdateScore;
		this.buffer = CommandBufferPool.nextBuffer();
		this.length = 6;
	}
	
	public UpdateScoreCommand(byte[] buffer, int length) throws CommandException{
		super();
		
		this.type = CommandType.UpdateScore;
		this.buffer = buffer;
		this.length = length;
		
		if(this.length != 6){
			Log.e(UpdateScoreCommand.class.getName(), 
					"Command buffer length not correct.");
			throw new CommandException(this);
		}
	}
	
	/**
	 * Puts t in the middle left slot and g in the middle right slot, and sets the other four to
	 * -1.
	 */
	public void setScoreText(byte t, byte g){
		buffer[0] = -1;
		buffer[1] = t;
		buffer[2] = -1;
		buffer[3] = -1;
		buffer[4] = g;
		buffer[5] = -1;
	}
	
	/**
	 * One- and two-digit values are placed differently on each side: left 7 gives -1, 7, -1 and
	 * left 42 gives 4, 2, -1, while right 7 gives -1, 7, -1 and right 42 gives -1, 4, 2. Values of
	 * 100 or more fill all three slots with only their last three digits, and a negative value
	 * sets the whole side to -1.
	 */
	public void setScores(int left, int right){
		if(left / 100 > 0){
			buffer[0] = (byte)((left / 100) % 10);
			buffer[1] = (byte)((left / 10) % 10);
			buffer[2] = (byte)(left % 10);
		}
		else if(left / 10 > 0){
			buffer[0] = (byte)((left / 10) % 10);
			buffer[1] = (byte)(left % 10);
			buffer[2] = -1;
		}
		else if(left >= 0){
			buffer[0] = -1;
			buffer[1] = (byte)(left % 10);
			buffer[2] = -1;
		}
		else{
			buffer[0] = -1;
			buffer[1] = -1;
			buffer[2] = -1;
		}

		if(right / 100 > 0){
			buffer[3] = (byte)((right / 100) % 10);
			buffer[4] = (byte)((right / 10) % 10);
			buffer[5] = (byte)(right % 10);
		}
		else if(right / 10 > 0){
			buffer[3] = -1;
			buffer[4] = (byte)((right / 10) % 10);
			buffer[5] = (byte)(right % 10);
		}
		else if(right >= 0){
			buffer[3] = -1;
			buffer[4] = (byte)(right % 10);
			buffer[5] = -1;
		}
		else{
			buffer[3] = -1;
			buffer[4] = -1;
			buffer[5] = -1;
		}
	}
}
