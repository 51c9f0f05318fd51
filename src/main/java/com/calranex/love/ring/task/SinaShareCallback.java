/*
 * A Weibo login callback that starts SinaShareTask with the stored text when login reports true. A
 * false result does nothing, and any exception while starting the task is swallowed.
 */
package com.calranex.love.ring.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.calranex.love.ring.sina.ResultCallback;
import com.calranex.love.ring.util.VersionUtil;

class SinaShareCallback extends ResultCallback {
	
	private final Activity activity;
	
	private final Handler handler;
	
	private final String text;
	
	SinaShareCallback(Activity activity, Handler handler, final String text) {
		this.activity = activity;
		this.handler = handler;
		this.text = text;
	}

	@Override
	public void onResult(boolean result) {
		try {
			if (result) {
				// From Honeycomb on, the thread pool keeps the share from waiting behind other
				// tasks on the serial executor.
				if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
					new SinaShareTask(activity, handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, text);
				} else { 
					new SinaShareTask(activity, handler).execute(text);
				}
			}
		} catch (Exception exp) {
		}
	}

}
