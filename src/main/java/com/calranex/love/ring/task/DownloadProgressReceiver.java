/*
 * Forwards download progress broadcasts to the owning task's handler as message 504, carrying the
 * file name, the total length and the bytes reached. Broadcasts whose length is zero or missing
 * are dropped.
 */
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
		String fileUri = intent.getStringExtra("download_file_uri"); 
		int fileLength = intent.getIntExtra("download_file_length", 0); 
		int fileProgress = intent.getIntExtra("download_file_progress", 0); 
		
		if (fileLength > 0) {
			// The file name is the text after the last "/", so "dir/app.apk" gives "app.apk"; with
			// no slash, index -1 + 1 = 0 keeps the whole string.
			String fileName = fileUri.substring(fileUri.lastIndexOf("/") + 1);

			Message msg = new Message();
			msg.what = 504;
			msg.obj = fileName;
			msg.arg1 = fileLength;
			msg.arg2 = fileProgress;

			task.handler.sendMessage(msg);
		}
	}

}
