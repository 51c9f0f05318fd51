/*
 * Runs one NTP query and captures the local Shanghai-shifted time as the base for later
 * corrections.
 */
package com.calranex.love.ring.util;

class TimeSyncTask implements Runnable {

	@Override
	public void run() {
		ClockUtil.ntpTime = ClockUtil.queryNtpTime();
		ClockUtil.localSyncTime = ClockUtil.getLocalChinaTime();
	}

}
