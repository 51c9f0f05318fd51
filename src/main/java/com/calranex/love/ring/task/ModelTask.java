/*
 * Fetches the software update model in the background and posts it to the handler as message 502,
 * null results included.
 */
package com.calranex.love.ring.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.calranex.love.api.AppApi;
import com.calranex.love.data.entity.Model;

public class ModelTask extends AsyncTask<Object, Integer, Model> {
	
	public Handler handler;
	
	public Context context;
	
	public ModelTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	protected Model fetchModel(Object... params) {
		System.gc();
		
		return AppApi.getInstance().getSoftwareUpdate();
	}
	
	protected void postModel(Model result) {
		super.onPostExecute(result);
    	
    	Message msg = new Message();
    	msg.what = 502;
    	msg.obj = result;

		// The message is delivered no sooner than 300 ms after the task finishes.
		handler.sendMessageDelayed(msg, 300);
	}

	@Override
	protected Model doInBackground(Object... params) {
		return fetchModel(params);
	}
	
	@Override
	protected void onPostExecute(Model result) {
		postModel(result);
	}

}
