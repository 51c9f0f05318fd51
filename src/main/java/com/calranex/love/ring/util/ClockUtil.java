/*
 * Supplies a time shifted to the Shanghai zone, corrected by an NTP result once one exists. Until
 * then, reads start a background TimeSyncTask that fills ntpTime and localSyncTime; later reads
 * add the local time elapsed since that sync.
 */
package com.calranex.love.ring.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ClockUtil {

	static long localSyncTime = 0;

	static long ntpTime = 0;

	public static long getCorrectedTime() {
		long offset;
		long t = getLocalChinaTime();
		// A failed sync stores 0, so every call starts another thread until a sync succeeds.
		if (0 == ntpTime) {
			new Thread(new TimeSyncTask()).start();
		} else {
			offset = t - localSyncTime;
			t = ntpTime + offset;
		}
		return t;
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long t, String format) {
		return new SimpleDateFormat(format).format(new Date(t));
	}

	public static String formatCurrentTime(String format) {
		return formatTime(getCorrectedTime(), format);
	}

	/**
	 * Uses raw offsets only, so daylight saving is ignored.
	 */
	static long getLocalChinaTime() {
		return System.currentTimeMillis()
				- TimeZone.getDefault().getRawOffset()
				+ TimeZone.getTimeZone("Asia/Shanghai").getRawOffset();
	}

	static long queryNtpTime() {
		long t = 0;
		NtpClient ntpClient = new NtpClient();
		String server = "ntp.fudan.edu.cn";
		int timeout = 30 * 1000;
		if (ntpClient.requestTime(server, timeout)) {
			t = System.nanoTime() / 1000 + ntpClient.getNtpTime()
					- ntpClient.getLocalNanoTime();
			t = t - TimeZone.getDefault().getRawOffset()
					+ TimeZone.getTimeZone("Asia/Shanghai").getRawOffset();
		}
		return t;
	}

}
