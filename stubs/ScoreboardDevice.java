// Stand-in for the LightScore scoreboard device, which can't be had here: a plain TCP server on
// port 7500 of this machine that does the device's part of the protocol the app speaks in
// Controller mode (network/SocketClient, command/). It sends the FC heartbeat, decodes every
// frame the app sends and prints one line per command with its name and fields, runs the timer
// channels and sends TimerNotify frames back. Not the real device: no LEDs, no horn.
// Run: java stubs/ScoreboardDevice.java

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

public class ScoreboardDevice {

	static final int PORT = 7500;
	// nibble tables: the app encrypts its frames with the first pair, decrypts ours with the second
	static final int[] APP_HIGH = { 4, 6, 3, 10, 8, 0, 12, 15, 11, 2, 9, 5, 13, 14, 7, 1 };
	static final int[] APP_LOW = { 12, 2, 10, 8, 9, 14, 5, 4, 7, 15, 1, 6, 11, 13, 0, 3 };
	static final int[] DEVICE_HIGH = { 5, 15, 9, 2, 0, 11, 1, 14, 4, 10, 3, 8, 6, 12, 13, 7 };
	static final int[] DEVICE_LOW = { 14, 10, 1, 15, 7, 6, 11, 8, 3, 4, 2, 12, 0, 13, 5, 9 };

	static final int TIMING = 1, PAUSED = 3, FINISHED = 5;

	/** One timer channel, counting in tenths of a second. */
	static class Channel {
		boolean active, paused;
		boolean up;
		int flags;
		int lengthTenths;
		long startedAt, pausedAt;
		int lastShown = -1, lastState = -1;

		synchronized void start(boolean countUp, int seconds, int startFlags) {
			up = countUp;
			flags = startFlags;
			lengthTenths = seconds * 10;
			active = true;
			paused = false;
			startedAt = System.currentTimeMillis() + 999;
			lastShown = -1;
		}

		synchronized void pause() {
			if (active && !paused) {
				paused = true;
				pausedAt = System.currentTimeMillis();
			}
		}

		synchronized void resume() {
			if (active && paused) {
				paused = false;
				startedAt += System.currentTimeMillis() - pausedAt;
			}
		}

		synchronized void stop() {
			active = false;
		}

		/** Sets the time shown to the given seconds, keeping the clock as it runs or rests. */
		synchronized void modify(int seconds) {
			long now = paused ? pausedAt : System.currentTimeMillis();
			long elapsed = up ? seconds * 1000L : lengthTenths * 100L - seconds * 1000L;
			startedAt = now - elapsed;
			lastShown = -1;
		}

		private int elapsedTenths() {
			long now = paused ? pausedAt : System.currentTimeMillis();
			return (int) Math.max(0, Math.min(lengthTenths, (now - startedAt) / 100));
		}

		/** The notify payload when the shown time or state has changed since the last one, else null. */
		synchronized byte[] notifyIfChanged(int id) {
			if (!active) return null;
			int elapsed = elapsedTenths();
			int tenths = up ? elapsed : lengthTenths - elapsed;
			int state = elapsed >= lengthTenths ? FINISHED : paused ? PAUSED : TIMING;
			boolean fine = !up && (flags & 1) == 1 && tenths < 600;
			int shown = fine ? tenths : tenths / 10;
			if (shown == lastShown && state == lastState) return null;
			lastShown = shown;
			lastState = state;
			int seconds = tenths / 10;
			return new byte[] { (byte) id, (byte) (up ? 1 : 2), (byte) (seconds >> 8), (byte) seconds, (byte) (tenths % 10), (byte) state };
		}
	}

	final Channel[] channels = { new Channel(), new Channel(), new Channel(), new Channel() };
	final Random random = new Random();
	private OutputStream out;

	public static void main(String[] args) throws IOException {
		new ScoreboardDevice().serve();
	}

	void serve() throws IOException {
		try (ServerSocket server = new ServerSocket()) {
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
			System.out.println("listening on port " + PORT);
			while (true) {
				try (Socket app = server.accept()) {
					System.out.println("connected " + app.getRemoteSocketAddress());
					out = app.getOutputStream();
					Thread sender = new Thread(this::sendLoop);
					sender.setDaemon(true);
					sender.start();
					readLoop(new DataInputStream(app.getInputStream()));
				} catch (IOException e) {
					// the app went away
				}
				synchronized (this) {
					out = null;
				}
				System.out.println("disconnected");
			}
		}
	}

	/** Heartbeat every second, timer notifications as the channels move. */
	void sendLoop() {
		long lastBeat = 0;
		try {
			while (true) {
				synchronized (this) {
					if (out == null) return;
					if (System.currentTimeMillis() - lastBeat >= 1000) {
						out.write(0xFC);
						lastBeat = System.currentTimeMillis();
					}
				}
				for (int id = 0; id < channels.length; id++) {
					byte[] payload = channels[id].notifyIfChanged(id);
					if (payload != null) send(0x0A, payload);
				}
				Thread.sleep(20);
			}
		} catch (IOException | InterruptedException e) {
			// connection closed
		}
	}

	synchronized void send(int type, byte[] payload) throws IOException {
		if (out == null) return;
		int key = 1 + random.nextInt(255);
		int pad = (key >> 2) & 3;
		int length = payload.length + 2;
		int sum = type + length;
		byte[] frame = new byte[payload.length + 8];
		int at = 0;
		frame[at++] = (byte) 0xFD;
		frame[at++] = (byte) key;
		int[] head = { length >> 8, length & 0xFF, type };
		for (int i = 0; i < head.length; i++) {
			if (pad == i) frame[at++] = (byte) (1 + random.nextInt(255));
			frame[at++] = (byte) encrypt(head[i], key);
		}
		if (pad == 3) frame[at++] = (byte) (1 + random.nextInt(255));
		for (byte b : payload) {
			frame[at++] = (byte) encrypt(b & 0xFF, key);
			sum += b & 0xFF;
		}
		frame[at++] = (byte) encrypt(sum & 0xFF, key);
		frame[at] = (byte) 0xDF;
		out.write(frame);
		out.flush();
	}

	static int encrypt(int plain, int key) {
		return ((DEVICE_HIGH[(key >> 4) & 0xF] ^ (plain >> 4)) << 4) | (DEVICE_LOW[key & 0xF] ^ (plain & 0xF));
	}

	static int decrypt(int coded, int key) {
		return ((APP_HIGH[(key >> 4) & 0xF] ^ (coded >> 4)) << 4) | (APP_LOW[key & 0xF] ^ (coded & 0xF));
	}

	void readLoop(DataInputStream in) throws IOException {
		while (true) {
			if (in.readUnsignedByte() != 0xFD) continue;
			int key = in.readUnsignedByte();
			int pad = (key >> 2) & 3;
			int[] head = new int[3];
			for (int i = 0; i < head.length; i++) {
				if (pad == i) in.readUnsignedByte();
				head[i] = decrypt(in.readUnsignedByte(), key);
			}
			if (pad == 3) in.readUnsignedByte();
			int length = (head[0] << 8) | head[1];
			int sum = head[0] + head[1] + head[2];
			int[] payload = new int[Math.max(0, length - 2)];
			for (int i = 0; i < payload.length; i++) {
				payload[i] = decrypt(in.readUnsignedByte(), key);
				sum += payload[i];
			}
			int checksum = decrypt(in.readUnsignedByte(), key);
			if (in.readUnsignedByte() != 0xDF || checksum != (sum & 0xFF)) {
				System.out.println("bad frame type=" + head[2]);
				continue;
			}
			System.out.println(handle(head[2], payload));
		}
	}

	/** Carries out one command and says what it was. */
	String handle(int type, int[] p) {
		switch (type) {
		case 0x01:
			channels[p[0] & 3].start(p[1] == 1, (p[2] << 8) | p[3], p[4]);
			return "TimerStart id=" + p[0] + " mode=" + (p[1] == 1 ? "up" : "down") + " time=" + ((p[2] << 8) | p[3]) + " flags=" + p[4];
		case 0x02:
			channels[p[0] & 3].pause();
			return "TimerPause id=" + p[0];
		case 0x03:
			channels[p[0] & 3].resume();
			return "TimerResume id=" + p[0];
		case 0x04:
			channels[p[0] & 3].stop();
			return "TimerStop id=" + p[0];
		case 0x05:
			channels[p[0] & 3].modify((p[1] << 8) | p[2]);
			return "TimerModify id=" + p[0] + " time=" + ((p[1] << 8) | p[2]);
		case 0x11:
			channels[1].stop();
			return "UpdateMatchTimeText text=" + digits(p, 0, 2) + (p[2] == 2 ? ":" : " ") + digits(p, 3, 5);
		case 0x12:
			channels[2].stop();
			return "UpdateShotClockText text=" + digits(p, 0, 2);
		case 0x13:
			return "UpdateBeep state=" + (p[0] == 1 ? "on" : "off") + " duration=" + p[1];
		case 0x14:
			return "UpdateScore left=" + digits(p, 0, 3) + " right=" + digits(p, 3, 6);
		case 0x15:
			return "UpdateFoul left=" + (byte) p[0] + " right=" + (byte) p[1];
		case 0x16:
			return "UpdatePeriod lamps=" + p[0] + p[1] + p[2] + p[3];
		case 0x17:
			return "UpdateOffense left=" + (p[0] == 1 ? "on" : "off") + " right=" + (p[1] == 1 ? "on" : "off");
		case 0x20:
			for (int id = 1; id < channels.length; id++) channels[id].stop();
			return "Reset";
		default:
			return "Unknown type=" + type + " length=" + p.length;
		}
	}

	/** Digits as the device shows them: 0xFF is a blank, 10 is the letter A. */
	static String digits(int[] p, int from, int to) {
		StringBuilder text = new StringBuilder();
		for (int i = from; i < to; i++) text.append(p[i] == 0xFF ? "" : p[i] == 10 ? "A" : String.valueOf(p[i]));
		return text.toString();
	}
}
