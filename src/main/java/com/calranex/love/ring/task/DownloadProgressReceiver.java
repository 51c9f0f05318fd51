package com.calranex.love.ring.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class DownloadProgressReceiver extends BroadcastReceiver {
	
	final DownloadApkTask task;
	
	DownloadProgressReceiver(final DownloadApkTask task) {
		this.task = task;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String download_file_uri = intent.getStringExtra("download_file_uri"); 
		int download_file_legth = intent.getIntExtra("download_file_length", 0); 
		int download_file_progress = intent.getIntExtra("download_file_progress", 0); 
		
		if (download_file_legth > 0) {
			String toneName = download_file_uri.substring(download_file_uri.lastIndexOf("/") + 1);

			Message msg = new Message();
			msg.what = 504;
			msg.obj = toneName;
			msg.arg1 = download_file_legth;
			msg.arg2 = download_file_progress;

			task.handler.sendMessage(msg);
		}
	}

}
