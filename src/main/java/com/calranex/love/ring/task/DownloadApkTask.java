/*
 * Asks the update service about a package id. When the reply is a ResponseHeader with status 302,
 * it downloads the URL in its message to an .apk file under FileUtil.bufferDir. The file path, or
 * null on any failure, goes to the handler as message 503. While the download runs, a
 * DownloadProgressReceiver is registered for the same action string passed to Downloader, so
 * progress broadcasts reach the handler as message 504.
 */
package com.calranex.love.ring.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.calranex.love.api.AppApi;
import com.calranex.love.data.download.Downloader;
import com.calranex.love.data.entity.Model;
import com.calranex.love.data.model.ResponseHeader;
import com.calranex.love.ring.util.FileUtil;

public class DownloadApkTask extends AsyncTask<Object, Integer, String>{
	
	/**
	 * One field both filters the receiver and is passed to Downloader, which keeps the broadcast
	 * action and the listener in step.
	 */
	private final String action = "com.nmhai.qms.fm.download.apk";
	
	public Handler handler;

	public BroadcastReceiver receiver = new DownloadProgressReceiver(this); 
	
	public Context context;
	
	public DownloadApkTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	protected String download(Object... params) {
		System.gc();

		String result = null;
		// The parameters are the file name (any object, turned into text) followed by an Integer
		// package id.
		final String fileName = String.valueOf(params[0]);
		final int packageId = (Integer) params[1];
		
		try {
			{
				IntentFilter intentFilter = new IntentFilter(action); 
				context.registerReceiver(receiver, intentFilter); 
			}
			
			Model model = AppApi.getInstance().getUpdate(packageId);
			if (model instanceof ResponseHeader) {
				final ResponseHeader header = (ResponseHeader) model; 
				
				// 302 carries the download url in the message
				if (302 == header.status) {
					final String downloadUrl = header.message;
					
					String filePath = FileUtil.buildFilePath(FileUtil.bufferDir, fileName, ".apk");
					// result stays null when the download reports false; a non-302 status or a
					// non-header model also leaves it null.
					if (Downloader.download(context, downloadUrl, filePath, action)) {
						result = filePath;
					}
				}
			}
			
		} catch (Exception e) {
			result = null;
		} finally {
			// The finally block unregisters the receiver on both success and exception.
			context.unregisterReceiver(receiver);
		}

		return result;
	}

	/**
	 * Runs on the UI thread through onPostExecute, so a null obj is what signals failure to the
	 * handler.
	 */
	protected void postResult(String result) {
		Message msg = new Message();
		msg.what = 503;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	protected String doInBackground(Object... params) {
		return download(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		postResult(result);
	}

}
