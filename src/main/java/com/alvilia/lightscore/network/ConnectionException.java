/*
 * Checked exception that carries the SocketClient whose connection attempt failed or whose stream
 * ended.
 */
package com.alvilia.lightscore.network;

class ConnectionException extends Exception
{
	final SocketClient client;
	
	ConnectionException( SocketClient client )
	{
		this.client = client;
	}
}
