/*
 * Runs a background thread that keeps a TCP connection to the device on port 7500. It reconnects
 * after failures and parses framed, byte-scrambled commands from the stream, while sendCommand
 * builds frames in the same layout from the caller's thread. Progress and each parsed Command go
 * back to the owner as Handler messages. A java.util.Timer posts a tick every 100 ms to a watchdog
 * Handler, which closes the socket once nothing has arrived for over 10 seconds; the blocked read
 * then fails and run() loops back to reconnect. The fields socket, connected and lastReceiveTime
 * are read and written by the reader thread, the watchdog handler and senders. start() must be
 * used to launch the thread because it sets running, and shutdown() ends it.
 */
package com.alvilia.lightscore.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alvilia.lightscore.command.Command;
import com.alvilia.lightscore.command.CommandBufferPool;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

public class SocketClient extends Thread 
{
	// Message codes posted to the owner's handler.
	static final int CLIENT_MESSAGE_CONNECTING = 1;
	static final int CLIENT_MESSAGE_CONNECTED = 2;
	static final int CLIENT_MESSAGE_DISCONNECTED = 3;
	static final int CLIENT_MESSAGE_COMMAND = 5;
	
	/**
	 * Loop flag for run(). It is set true only by start() and cleared by shutdown() or by an
	 * interrupted back-off sleep.
	 */
	private boolean running = false;
	
	private Handler handler = null;
	private String host = null;
	
	/**
	 * Current socket. It is replaced on each connect() and set to null by disconnect() and
	 * shutdown(); the watchdog may close it from another thread.
	 */
	Socket socket = null;
	/**
	 * True between a successful connect() and the next disconnect(). The watchdog acts only while
	 * it is true, and run() reports a disconnect only if it was set.
	 */
	boolean connected = false;
	/**
	 * Time in ms of the last connect, 0xFC byte or checksum-valid frame. The watchdog compares it
	 * with now against its 10000 ms limit.
	 */
	long lastReceiveTime = 0;
	private Timer timer = null;
	
	/**
	 * Created on the thread that constructs this client, so watchdog ticks are handled on that
	 * thread's Looper rather than on the timer thread or the reader thread.
	 */
	final Handler watchdogHandler = new WatchdogHandler( this );
	TimerTask watchdogTask = new WatchdogTask( this );
	
	public SocketClient( Handler handler, String host )
	{
		this.handler = handler;
		this.host = host;
		
		// The watchdog timer starts at construction, not in start(), and only shutdown() cancels
		// it.
		timer = new Timer();
		timer.schedule( watchdogTask, 100, 100 );	// Every 100ms check that the device still answers.
	}
	
	/**
	 * Transforms one byte nibble by nibble. The key's high nibble picks an entry of et1, which is
	 * XORed with the data's high nibble; the key's low nibble picks an entry of et2, which is
	 * XORed with the data's low nibble; the two 4-bit results are then rejoined. The 0x0F masks
	 * keep the table indices in 0..15 even for negative bytes.
	 */
	private byte encryptByte(byte data, byte key)
	{
		byte[] et1 = new byte[]{ 4, 6, 3, 10, 8, 0, 12, 15, 11, 2, 9, 5, 13, 14, 7, 1 };
		byte[] et2 = new byte[]{ 12, 2, 10, 8, 9, 14, 5, 4, 7, 15, 1, 6, 11, 13, 0, 3 };
		byte highPart = et1[ (byte)( ( key >> 4 ) & 0x0F ) ];
		byte nibble = (byte)( ( data >> 4 ) & 0x0F );
		highPart = (byte)( highPart ^ nibble );
		highPart = (byte)( ( highPart << 4 ) & 0xF0 );
		
		nibble = et2[ (byte)( key & 0x0F ) ];
		byte dataNibble = (byte)( data & 0x0F );
		nibble = (byte)( nibble ^ dataNibble );
		nibble = (byte)( nibble & 0x0F );
		
		return (byte)( highPart | nibble );
	}
	
	/**
	 * Queues what and obj for the owner's handler. The handler runs them on its own thread, not on
	 * the reader thread that calls this.
	 */
	private void postMessage( int what, Object obj  )
	{
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		handler.sendMessage( message );
	}
	
	/**
	 * Uses the same nibble-wise scheme as encryptByte, but with dt1 and dt2. run() applies it to
	 * each received byte after the key byte.
	 */
	private byte decryptByte( byte data, byte key )
	{
		byte[] dt1 = new byte[]{ 5, 15, 9, 2, 0, 11, 1, 14, 4, 10, 3, 8, 6, 12, 13, 7 };
		byte[] dt2 = new byte[]{ 14, 10, 1, 15, 7, 6, 11, 8, 3, 4, 2, 12, 0, 13, 5, 9 };
		byte highPart = dt1[ (byte)( ( key >> 4 ) & 0x0F ) ];
		byte nibble = (byte)( ( data >> 4 ) & 0x0F );
		highPart = (byte)( highPart ^ nibble );
		highPart = (byte)( ( highPart << 4 ) & 0xF0 );
		
		nibble = dt2[ (byte)( key & 0x0F ) ];
		byte dataNibble = (byte)( data & 0x0F );
		nibble = (byte)( nibble ^ dataNibble );
		nibble = (byte)( nibble & 0x0F );
		
		return (byte)( highPart | nibble );
	}
	
	/**
	 * Opens a fresh socket with a 2000 ms connect timeout and no read timeout. Reads in run()
	 * therefore block until data arrives, the stream ends, or the watchdog or shutdown() closes
	 * the socket. Any failure, including an unresolvable host, becomes a ConnectionException,
	 * which run() answers with a 5 s pause.
	 */
	private void connect() throws ConnectionException
	{
		try
		{
			Log.i( SocketClient.class.getName(), "Connecting..." );
			connected = false;
			
			socket = new Socket();
			socket.setKeepAlive( true );
			socket.setSoLinger( true, 2 );
			socket.setSoTimeout( 0 );
			socket.setTcpNoDelay( true );
			
			socket.connect( new InetSocketAddress( host, 7500 ), 2000 ); 
			
			Log.i( SocketClient.class.getName(), "Connection created." );
			
			connected = true;
			// Starts the watchdog's 10 s window at the moment of connection, so a stale value from
			// an earlier connection is not used.
			lastReceiveTime = System.currentTimeMillis();
		}
		catch( Exception e )
		{
			Log.e( SocketClient.class.getName(), e.getStackTrace().toString() );
			throw new ConnectionException( this );
		}
	}
	
	/**
	 * Closes and forgets the socket and clears connected. It does nothing when socket is already
	 * null, for example after shutdown().
	 */
	private void disconnect()
	{
		if( socket != null )
		{
			if( connected )
				Log.i( SocketClient.class.getName(), "Disconnecting..." );
			
			try
			{
				socket.close();
			}
			catch( Exception e )
			{
				Log.e( SocketClient.class.getName(), e.getStackTrace().toString() );
			}
			finally
			{
				socket = null;
				connected = false;
			}
		}
	}
	
	/**
	 * Stops the loop and the watchdog timer, then closes the socket so that a read blocked in
	 * run() fails and the loop sees running as false. It neither interrupts the thread nor waits
	 * for it to end.
	 */
	public void shutdown()
	{
		running = false;
		timer.cancel();
		
		if( socket != null )
		{
			try
			{
				socket.close();
			}
			catch (Exception e) 
			{
				Log.e( SocketClient.class.getName(), e.getStackTrace().toString() );
			}
			finally
			{
				socket = null;
			}
		}
	}
	
	/**
	 * Builds one frame: 0xFD, the key byte, then the high and low bytes of payload length + 2 and
	 * the type code, each transformed with the key. One random pad byte is placed before the
	 * first, second or third of those three, or after the type code, as chosen by bits 2-3 of the
	 * key. Then come the transformed payload, a transformed checksum byte and 0xDF. Exactly one
	 * pad byte always lands among indices 2 to 5, so the payload always starts at index 6 and the
	 * frame is length + 8 bytes. Throws TransferException if no socket exists or the write fails.
	 */
	public void sendCommand( Command command ) throws TransferException
	{
		if( socket == null )
		{
			Log.e( SocketClient.class.getName(), "Socket not created yet." );
			throw new TransferException( this );
		}
		
		int index = 0;
		byte[] buffer = new byte[ command.getLength() + 8 ];
		// The value is 1..255 before the cast; values above 127 become negative bytes, which the
		// masks below still handle.
		byte encryptKey = (byte)( Math.random() * 255 + 1 );
		// Example: key 0x0D gives 13 >> 2 = 3, and 3 & 3 = 3, so the pad byte follows the type
		// code.
		int padPosition = ( encryptKey >> 2 ) & 0x03;
		
		buffer[index] = (byte)0xFD;
		index++;
		buffer[index] = encryptKey;
		index++;
		if( padPosition == 0 )
		{
			buffer[index] = (byte)( Math.random() * 255 + 1 );
			index++;
		}
		
		int checkSum = 0;
		
		// Example: a 10-byte payload gives 12, so the high byte is 0 and the low byte is 12. The
		// checksum adds these plain values, not the transformed ones.
		int commandLenHigh = ( ( command.getLength() + 2 ) >> 8 ) & 0xFF;
		buffer[index] = encryptByte( (byte)commandLenHigh, encryptKey );
		index++;
		checkSum += commandLenHigh;
		if( padPosition == 1 )
		{
			buffer[index] = (byte)( Math.random() * 255 + 1 );
			index++;
		}
		
		int commandLenLow = ( command.getLength() + 2 ) & 0xFF;
		buffer[index] = encryptByte( (byte)commandLenLow, encryptKey );
		index++;
		checkSum += commandLenLow;
		if( padPosition == 2 )
		{
			buffer[index] = (byte)( Math.random() * 255 + 1 );
			index++;
		}
		
		int commandTypeCode = command.getTypeCode() & 0xFF;
		buffer[index] = encryptByte( command.getTypeCode(), encryptKey );
		index++;
		checkSum += commandTypeCode;

		if( padPosition == 3 )
		{
			buffer[index] = (byte)( Math.random() * 255 + 1 );
			index++;
		}
		
		// The payload goes directly from index 6 onward, and the checksum sums the unsigned plain
		// bytes.
		for( int i = 0; i < command.getLength(); i++ )
		{
			buffer[i + 6] = encryptByte(command.getBuffer()[i], encryptKey );
			checkSum += command.getBuffer()[i] & 0xFF;
		}
		
		// The cast keeps only the low 8 bits of the running sum.
		buffer[command.getLength() + 6] = encryptByte( (byte)checkSum, encryptKey );
		buffer[command.getLength() + 7] = (byte)0xDF;

		try
		{
			socket.getOutputStream().write( buffer );
			// Holds the calling thread for 50 ms after each write, so consecutive sends from one
			// thread are at least that far apart.
			Thread.sleep( 50 );
		}
		catch (Exception e)
		{
			Log.e( SocketClient.class.getName(), e.getStackTrace().toString() );
			throw new TransferException( this );
		}
	}

	/**
	 * Each pass of the outer loop connects, reports, reads frames until the socket fails or
	 * running is cleared, then reports, tears down and tries again.
	 */
	@Override
	public void run()
	{
		byte[] buffer = new byte[ 1024 ];
		
		while( running )
		{
			try
			{
				postMessage( CLIENT_MESSAGE_CONNECTING, null );
				connect();
				postMessage( CLIENT_MESSAGE_CONNECTED, null );
				InputStream inputStream = socket.getInputStream();
				
				// Socket.isConnected stays true after a successful connect even once the socket is
				// closed. This loop is therefore left through an exception or through running
				// turning false.
				while( socket.isConnected() && running )
				{
					boolean headerRead = false;
					for( int i = 0; i < 5; i++ )		// Try five times for receive header(just one byte).
					{
						// A one-byte read returns -1 at end of stream. Five misses in a row raise
						// ConnectionException below, followed by a 5 s wait before reconnecting.
						if( inputStream.read( buffer, 0, 1 ) == 1 )
						{
							headerRead = true;
							break;
						}
						else
						{
							Log.e( SocketClient.class.getName(), "Error when read header." );
						}
					}

					if( headerRead )
					{
						// A lone 0xFC byte has no body and only refreshes lastReceiveTime for the
						// watchdog.
						if( buffer[0] == (byte)0xFC )
						{
							lastReceiveTime = System.currentTimeMillis();
						}
						else if( buffer[0] == (byte)0xFD )
						{
							if( inputStream.read( buffer, 1, 1 ) == 1 )
							{
								// Decrypt key.
								byte decryptKey = buffer[1];
								
								// Uses the same pad rule as sendCommand; the pad byte is read into
								// a slot that the next read overwrites.
								int padPosition = ( decryptKey >> 2 ) & 0x03;
								if( padPosition == 0 )
									inputStream.read( buffer, 2, 1 );
								
								if( inputStream.read( buffer, 2, 1 ) != 1 )
									throw new TransferException( this );
								byte lengthHigh = decryptByte( buffer[2], decryptKey );
								
								if( padPosition == 1 )
									inputStream.read( buffer, 3, 1 );
								
								if( inputStream.read( buffer, 3, 1 ) != 1 )
									throw new TransferException( this );
								
								// Length is the payload size + 2 and must be below 1017
								// (buffer.length - 7), so the tail index length + 4 stays inside
								// the 1024-byte buffer; for example, 1016 puts the tail at 1020. A
								// larger value is only logged, and the loop goes back to reading a
								// header.
								int length = ( decryptByte( buffer[3], decryptKey ) & 0xFF ) + ( lengthHigh & 0xFF ) * 256;
								if( length < 0 || length >= ( buffer.length - 7 ) )
								{
									Log.e( SocketClient.class.getName(), "Data overflow." );
								}
								else
								{
									if( padPosition == 2 )
										inputStream.read( buffer, 4, 1 );
									
									if( inputStream.read( buffer, 4, 1 ) != 1 )
										throw new TransferException( this );
									
									if( padPosition == 3 )
										inputStream.read( buffer, 5, 1 );
									
									// Reads length bytes starting at index 5: the payload at
									// 5..length + 2, the checksum at length + 3 and the 0xDF tail
									// at length + 4. Example: length 12 puts the 10 payload bytes
									// at 5..14, the checksum at 15 and the tail at 16.
									int received = 0;
									while( received < length )
									{
										// A count of -1 (end of stream) ends the connection
										// through TransferException.
										int count = inputStream.read( buffer, received + 5, length - received );
										if( count >= 0 )
											received += count;
										else
										{
											Log.e( SocketClient.class.getName(), "Error when read buffer." );
											throw new TransferException( this );
										}
									}
									
									if( received == length )
									{
										if( buffer[length + 4] == (byte)0xDF )
										{
											byte commandCode = decryptByte( buffer[4], decryptKey );
											int commandLength = length - 2;
											// On receipt the checksum is the code plus the full
											// length value plus each unsigned payload byte,
											// compared on its low 8 bits only.
											int commandCheckSum = commandCode & 0xFF;
											commandCheckSum += length;
											
											// The decoded payload goes into a buffer from
											// CommandBufferPool and is passed with commandLength
											// to Command.create; a null result is dropped without
											// a message.
											byte[] commandBuffer = CommandBufferPool.nextBuffer();
											for( int i = 0; i < length - 2; i++ )
											{
												commandBuffer[i] = decryptByte( buffer[i + 5], decryptKey );
												commandCheckSum += commandBuffer[i] & 0xFF;
											}
											
											if( (byte)commandCheckSum == decryptByte( buffer[length + 3], decryptKey ) )
											{
												// Only a frame whose checksum matches counts as
												// activity for the watchdog.
												lastReceiveTime = System.currentTimeMillis();
												Command command = Command.create( commandCode, commandBuffer, commandLength );
												if( command != null )
												{
													Log.i( SocketClient.class.getName(), String.format( "Command package '%d' received", commandCode ) );
													postMessage( CLIENT_MESSAGE_COMMAND, command );
												}
											}
											else
											{
												Log.e( SocketClient.class.getName(), "Command checksum not correct." );
											}
										}
										else
										{
											Log.e( SocketClient.class.getName(), String.format( "Received the wrong tail '%d'.", ( buffer[length + 4] & 0xFF ) ) );
										}									
									}
									else
									{
										Log.e( SocketClient.class.getName(), "Not enough data read." );
									}
								}
							}
							else
							{
								throw new TransferException( this );
							}
						}
						else
						{
							Log.e( SocketClient.class.getName(), String.format( "Received the wrong header '%d'.", ( buffer[0] & 0xFF ) ) );
						}
					}
					else
					{
						// No header byte arrived after five tries, so the connection is treated as
						// lost.
						throw new ConnectionException( this );
					}
				}
			}
			catch( ConnectionException e )
			{
				// Connect failures and an ended stream wait 5 s before the next attempt; an
				// interrupt during the wait stops the loop.
				Log.e( SocketClient.class.getName(), "Connection exception happened." );
				try
				{
					sleep( 5000 );
				}
				catch ( Exception e1 )
				{
					Log.e( SocketClient.class.getName(), "Thread interrupted." );
					running = false;
				}
			}
			catch( Exception e )
			{
				// Any other failure, including TransferException and a socket closed by the
				// watchdog or shutdown(), waits 1 s instead.
				Log.e( SocketClient.class.getName(), e.getStackTrace().toString() );
				try
				{
					sleep( 1000 );
				}
				catch ( Exception e1 )
				{
					Log.e( SocketClient.class.getName(), "Thread interrupted." );
					running = false;
				}
			}
			finally
			{
				// Disconnected is reported only if a connection had been made and no shutdown is
				// under way. disconnect() then clears socket and connected for the next pass.
				if( connected && running )
					postMessage( CLIENT_MESSAGE_DISCONNECTED, null );
				
				disconnect();
			}
		}
	}

	@Override
	public void start() 
	{
		// running must be set before super.start(), so the new thread's loop runs at least once.
		setName( "Client Socket Thread" );
		running = true;
		super.start();
	}
}
