/*
 * Checked exception for a failed send or a broken frame read, carrying the SocketClient involved.
 */
package com.alvilia.lightscore.network;

class TransferException extends Exception
{
	final SocketClient client;
	
	TransferException( SocketClient client )
	{
		this.client = client;
	}
}
