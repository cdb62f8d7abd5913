package com.alvilia.lightscore.network;

import android.os.Message;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask
{
	final SocketClient client;
	
	HeartbeatTask( SocketClient client )
	{
		this.client = client;
	}
	
    @Override
    public void run() 
    {
    	Message message = client.messageHandler.obtainMessage();
		client.messageHandler.sendMessage( message );
    }
};
