/*
 * On each tick, closes the client's socket if it is connected and nothing has been received for
 * over 10000 ms. This makes the reader thread's blocked read fail so that it reconnects.
 */
package com.alvilia.lightscore.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WatchdogHandler extends Handler
{
	final SocketClient client;
	
	WatchdogHandler( SocketClient client )
	{
		this.client = client;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		if( client.connected )
		{
			if( ( System.currentTimeMillis() - client.lastReceiveTime ) > 10000 )
			{
				if( client.socket != null )
				{
					try
					{
						client.socket.close();
					}
					catch (Exception e)
					{
						Log.e( SocketClient.class.getName(), e.getStackTrace().toString() );
					}
				}
			}
		}
	}
};
