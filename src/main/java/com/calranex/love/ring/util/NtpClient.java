/*
 * Minimal NTP client over UDP port 123. requestTime sends a 48-byte client packet, reuses the same
 * buffer for the reply, and derives the server time at the moment the reply arrives, plus the
 * local microsecond tick of that moment. The getters hold these values only after a successful
 * request; before that they are 0.
 */
package com.calranex.love.ring.util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpClient {

	private long ntpTime;

	private long localNanoTime;

	private long roundTripDelay;

	/**
	 * Maps each signed byte back to 0 to 255 (byte -1 becomes 255) and joins them big-endian.
	 */
	private long readUnsignedInt(byte[] bytes, int offset) {
		int a = bytes[offset];
		int b = bytes[offset + 1];
		int c = bytes[offset + 2];
		int d = bytes[offset + 3];
		if ((a & 0x80) == 0x80) {
			a = (0x7f & a) + 0x80;
		}
		if ((b & 0x80) == 0x80) {
			b = (0x7f & b) + 0x80;
		}
		if ((c & 0x80) == 0x80) {
			c = (0x7f & c) + 0x80;
		}
		if ((d & 0x80) == 0x80) {
			d = (0x7f & d) + 0x80;
		}
		return ((long) a << 24) + ((long) b << 16) + ((long) c << 8)
				+ ((long) d);
	}

	/**
	 * Seconds are moved from the Java epoch to the NTP epoch. The fraction is a 32-bit binary
	 * fraction of a second: 500 ms gives 0x80000000.
	 */
	private void writeTimestamp(byte[] bytes, int offset, long timestamp) {
		long seconds = timestamp / 1000;
		long milliseconds = timestamp - seconds * 1000;
		seconds += 0x83AA7E80L;
		bytes[offset++] = (byte) (seconds >> 24);
		bytes[offset++] = (byte) (seconds >> 16);
		bytes[offset++] = (byte) (seconds >> 8);
		bytes[offset++] = (byte) (seconds >> 0);
		long fraction = milliseconds * 0x100000000L / 1000;
		bytes[offset++] = (byte) (fraction >> 24);
		bytes[offset++] = (byte) (fraction >> 16);
		bytes[offset++] = (byte) (fraction >> 8);
		// lowest fraction byte is filled with random noise
		bytes[offset++] = (byte) (Math.random() * 255.0);
	}

	/**
	 * Reverses writeTimestamp: fraction 0x80000000 times 1000, divided by 2^32, gives 500 ms.
	 */
	private long readTimestamp(byte[] bytes, int offset) {
		long seconds = readUnsignedInt(bytes, offset);
		long fraction = readUnsignedInt(bytes, offset + 4);
		return ((seconds - 0x83AA7E80L) * 1000)
				+ ((fraction * 1000L) / 0x100000000L);
	}

	public long getNtpTime() {
		return this.ntpTime;
	}

	public boolean requestTime(String host, int timeout) {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(timeout);
			InetAddress address = InetAddress.getByName(host);
			byte[] buffer = new byte[48];
			DatagramPacket request = new DatagramPacket(buffer, buffer.length,
					address, 123);
			// LI = 0, version = 3, mode = 3 (client)
			buffer[0] = 0 << 6 | 3 << 3 | 3 << 0;
			long requestTicks = System.currentTimeMillis();
			// Monotonic microseconds; the reply time is derived from these so wall-clock jumps do
			// not skew the measurement.
			long requestNanoTicks = System.nanoTime() / 1000;
			writeTimestamp(buffer, 40, requestTicks);
			socket.send(request);
			// get response
			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);
			long responseNanoTicks = System.nanoTime() / 1000;
			long responseTicks = requestTicks
					+ (responseNanoTicks - requestNanoTicks) / 1000;
			// extract the results
			long originateTime = readTimestamp(buffer, 24);
			long receiveTime = readTimestamp(buffer, 32);
			long transmitTime = readTimestamp(buffer, 40);
			// Applies the standard clock offset ((T2 - T1) + (T3 - T4)) / 2 to T4. For example, T1
			// 1000, T2 1600, T3 1610 and T4 1020 give 595, so ntpTime is 1615.
			ntpTime = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2
					+ responseTicks;
			localNanoTime = responseNanoTicks;
			roundTripDelay = (responseNanoTicks - requestNanoTicks)
					- (transmitTime - receiveTime);
		} catch (Exception e) {
			// A receive timeout, an unknown host or a socket error all return false.
			return false;
		} finally {
			// Closed whether or not send and receive went through.
			if (socket != null) {
				socket.close();
			}
		}
		return true;
	}

	public long getLocalNanoTime() {
		return localNanoTime;
	}

}
