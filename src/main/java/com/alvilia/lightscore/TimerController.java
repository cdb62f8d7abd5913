/*
 * Acts as a local device controller holding four MatchTimer channels, with a background
 * java.util.Timer running a TimerTickTask every 50 ms. handleMessage sends start, pause, resume,
 * stop and modify commands to the channel given by the command id, while reset and the text-update
 * commands stop fixed channels. notifiedTenths and notifiedStates keep per-channel values that are
 * reset whenever a channel starts, stops or has its time changed. start and stop set running and
 * either replace or cancel the tick timer.
 */
package com.alvilia.lightscore;

import android.os.Handler;
import android.util.Log;

import com.alvilia.lightscore.command.Command;
import com.alvilia.lightscore.command.CommandType;
import com.alvilia.lightscore.command.TimerModifyCommand;
import com.alvilia.lightscore.command.TimerPauseCommand;
import com.alvilia.lightscore.command.TimerResumeCommand;
import com.alvilia.lightscore.command.TimerStartCommand;
import com.alvilia.lightscore.command.TimerState;
import com.alvilia.lightscore.command.TimerStopCommand;

import java.util.Timer;
import java.util.TimerTask;

public class TimerController extends DeviceController {

	/**
	 * There are four channels, indexed 0 to 3 by command id.
	 */
	MatchTimer[] timers;
	boolean running;
	
	int[] notifiedTenths;
	TimerState[] notifiedStates;
	private Timer timer;
	TimerTask tickTask;
	/**
	 * A Handler built without a Looper argument binds to the constructing thread's looper, so the
	 * controller must be created on a thread that has one, such as the main thread.
	 */
	final Handler handler = new TimerTickHandler(this);
	
	public TimerController(ControllerListener listener){
		super(listener);

		tickTask = new TimerTickTask(this);

		running = false;
		
		timers = new MatchTimer[4];
		for (int i = 0; i < timers.length; ++i) timers[i] = new MatchTimer(this);

		notifiedTenths = new int[4];
		// -1 and Unknown are the starting values, and the start, stop and modify handlers restore
		// them for their channel.
		for (int i = 0; i < notifiedTenths.length; ++i) notifiedTenths[i] = -1;
		
		notifiedStates = new TimerState[4];
		for (int i = 0; i < notifiedStates.length; ++i) notifiedStates[i] = TimerState.Unknown;
		
		timer = new Timer();
		// Ticks begin at construction, before start is ever called.
		timer.schedule(tickTask, 50, 50);
	}
	
	@Override
	public void start() {
		running = true;
		// the tick thread ends at each stop: a new one runs while the controller is started
		timer.cancel();
		// A cancelled Timer cannot accept new tasks and a TimerTask cannot be scheduled twice, so
		// both are created fresh on every start.
		timer = new Timer();
		timer.schedule(tickTask = new TimerTickTask(this), 50, 50);

		// Connected is reported at once, with no Connecting phase before it.
		listener.onStateChanged(ConnectionState.Connected);
	}

	@Override
	public boolean handleMessage(Command c) {
		boolean result = true;
		
		if (c.getType() == CommandType.TimerStart){
			TimerStartCommand startCommand = (TimerStartCommand) c;
			int channel = startCommand.getId();

	        // Ids outside 0 to 3 are logged and rejected: an id of 4 returns false before any
	        // state changes, and it also skips the 50 ms pause at the end.
	        if ((channel < 0) || (channel >= timers.length)){
		        Log.e(TimerController.class.getName(), "Wrong timer channel.");
		        return false;
	        }

	        notifiedTenths[channel] = -1;
	        notifiedStates[channel] = TimerState.Unknown;
			timers[channel].start(startCommand.getCountMode(), startCommand.getTime(), startCommand.getFlags());
		} else if (c.getType() == CommandType.TimerPause){
			TimerPauseCommand pauseCommand = (TimerPauseCommand) c;
			int channel = pauseCommand.getId();

	        if ((channel < 0) || (channel >= timers.length)){
		        Log.e(TimerController.class.getName(), "Wrong timer channel.");
		        return false;
	        }

			// Pause and resume leave the notified values alone, unlike start, stop and modify.
			timers[channel].pause();
		} else if (c.getType() == CommandType.TimerResume){
			TimerResumeCommand resumeCommand = (TimerResumeCommand) c;
			int channel = resumeCommand.getId();

	        if ((channel < 0) || (channel >= timers.length)){
		        Log.e(TimerController.class.getName(), "Wrong timer channel.");
		        return false;
	        }

			timers[channel].resume();
		} else if (c.getType() == CommandType.TimerStop){
			TimerStopCommand stopCommand = (TimerStopCommand) c;
			int channel = stopCommand.getId();

	        if ((channel < 0) || (channel >= timers.length)){
		        Log.e(TimerController.class.getName(), "Wrong timer channel.");
		        return false;
	        }

	        notifiedTenths[channel] = -1;
	        notifiedStates[channel] = TimerState.Unknown;
	        timers[channel].stop();
		} else if (c.getType() == CommandType.TimerModify){
			TimerModifyCommand modifyCommand = (TimerModifyCommand) c;
			int channel = modifyCommand.getId();

	        if ((channel < 0) || (channel >= timers.length)){
		        Log.e(TimerController.class.getName(), "Wrong timer channel.");
		        return false;
	        }

	        notifiedTenths[channel] = -1;
	        notifiedStates[channel] = TimerState.Unknown;
	        timers[channel].adjustTime(modifyCommand.getTime());
		} else if (c.getType() == CommandType.UpdateMatchTimeText){
	        // These commands carry no channel id: match-time text stops channel 1, and shot-clock
	        // text stops channel 2.
	        timers[1].stop();
		} else if (c.getType() == CommandType.UpdateShotClockText){
	        timers[2].stop();
		} else if (c.getType() == CommandType.Reset){
			// The loop starts at 1, so Reset stops channels 1 to 3 and leaves channel 0 as it is.
			for (int i = 1; i < timers.length; ++i){
				timers[i].stop();
			}
		}
		
		// Pause briefly after handling each command
        try {
        	// Every command that passes the channel checks, including types not recognised above,
        	// blocks the calling thread for 50 ms. An interrupt during the sleep sets the thread's
        	// interrupt flag again.
        	Thread.sleep(50);
        } catch (Exception e){
            Log.e(TimerController.class.getName(), e.getStackTrace().toString());
            Thread.currentThread().interrupt();
        }
		
		// Only the channel checks return false; every other path returns true.
		return result;
	}

	@Override
	public void stop() {
		running = false;
		// The next call to start builds a new Timer, because a cancelled one cannot be reused.
		timer.cancel();
	}
}
