/*
 * Signals a rejected command payload and carries the command that failed to build.
 */
package com.alvilia.lightscore.command;

public class CommandException extends Exception {
	final Command command;
	
	public CommandException(Command command){
		this.command = command;
	}

}
