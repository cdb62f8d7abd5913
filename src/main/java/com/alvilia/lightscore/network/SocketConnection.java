/*
 * Adapts SocketClient to DeviceController. start() replaces any running client with a new one
 * aimed at the address from SettingsManager, handleMessage sends a command through it, and stop()
 * shuts it down. Status changes and received commands come back through ConnectionHandler on the
 * thread that built this object.
 */
package com.alvilia.lightscore.network;

import com.alvilia.lightscore.ControllerListener;
import com.alvilia.lightscore.DeviceController;
import com.alvilia.lightscore.command.Command;
import com.alvilia.lightscore.settings.SettingsManager;

public class SocketConnection extends DeviceController 
{
	private ConnectionHandler handler = null;
	private SocketClient client = null;

	public SocketConnection( ControllerListener listener )
	{
		super( listener );
		handler = new ConnectionHandler( this );
	}
	
	@Override
	public void start() 
	{
		if( client != null )
		{
			client.shutdown();
			client = null;
		}
		
		client = new SocketClient( handler, SettingsManager.instance.getDeviceAddress() );
		client.start();
	}

	@Override
	public boolean handleMessage( Command command ) 
	{
		try
		{
			client.sendCommand( command );
			return true;
		}
		catch( Exception e )
		{
			// Any failure, including a call before start() while client is still null, is reported
			// as false.
			return false;
		}
	}

	@Override
	public void stop() 
	{
		if( client != null )
		{
			client.shutdown();
			client = null;
		}
		// news the stopped client posted and the screen has not taken yet is dropped with it
		handler.removeCallbacksAndMessages( null );
	}
}
