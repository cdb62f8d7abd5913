/*
 * Hands out 32 preallocated 1024-byte buffers round robin, so each one is reused every 32 calls.
 */
package com.alvilia.lightscore.command;

public class CommandBufferPool {
	private static final byte[][] buffers = new byte[32][1024];
	private static int nextIndex = -1;
    
	public static byte[] nextBuffer() {
		nextIndex = (nextIndex + 1) % buffers.length;
		return buffers[nextIndex];
	}
	
}
