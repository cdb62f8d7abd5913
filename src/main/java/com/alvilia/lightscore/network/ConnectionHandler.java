/*
 * Forwards the messages SocketClient posts to the owning SocketConnection, on the thread whose
 * Looper this Handler was created on. The connecting, connected and disconnected codes become
 * ConnectionState notifications, and received commands are handed on; any other code is ignored.
 */
package com.alvilia.lightscore.network;

import android.os.Handler;
import android.os.Message;

import com.alvilia.lightscore.ConnectionState;
import com.alvilia.lightscore.command.Command;

class ConnectionHandler extends Handler
{
	final SocketConnection owner;
	
	ConnectionHandler( SocketConnection owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		if( msg.what == SocketClient.CLIENT_MESSAGE_CONNECTING )
			owner.notifyState( ConnectionState.Connecting );
		else if( msg.what == SocketClient.CLIENT_MESSAGE_CONNECTED )
			owner.notifyState( ConnectionState.Connected );
		else if( msg.what == SocketClient.CLIENT_MESSAGE_DISCONNECTED )
			owner.notifyState( ConnectionState.Disconnected );
		else if( msg.what == SocketClient.CLIENT_MESSAGE_COMMAND )
		{
			// The COMMAND code is always posted with the parsed Command as obj, so this cast holds
			// for that code.
			Command command = (Command)msg.obj;
			owner.notifyMessage( command );
		}
	};
}
