package com.calranex.love.ring.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the one download worker, which saves the queued rings one after another until the app
 * exits, and broadcasts each ring's download status.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// A new worker thread starts each time the service is created.
		new Thread(new DownloadWorker(this), "DownloadWorker").start();
	}

	/**
	 * Status 1 downloading, 3 failed, 4 completed; fileSize and progress in bytes.
	 */
	void notifyStatus(String name, String url, int status, int fileSize, int progress) {
		// Receivers must register for this exact action string to get the status.
		Intent intent = new Intent("com.calranex.love.newyear.ring.download");
		intent.putExtra("RingName", name);
		intent.putExtra("FileUrl", url);
		intent.putExtra("Status", status);
		intent.putExtra("FileSize", fileSize);
		intent.putExtra("Progress", progress);
		sendBroadcast(intent);
	}
}
