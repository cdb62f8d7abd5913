/*
 * Runs on the Timer's own thread every 100 ms and only posts an empty message, so the timeout
 * check runs on the watchdog handler's thread.
 */
package com.alvilia.lightscore.network;

import android.os.Message;

import java.util.TimerTask;

class WatchdogTask extends TimerTask
{
	final SocketClient client;
	
	WatchdogTask( SocketClient client )
	{
		this.client = client;
	}
	
    @Override
    public void run() 
    {
    	Message message = client.watchdogHandler.obtainMessage();
		client.watchdogHandler.sendMessage( message );
    }
};
