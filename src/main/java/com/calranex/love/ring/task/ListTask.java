/*
 * Loads the first page of 10 entries for a list type and posts it to the handler. Banner type 29
 * posts as message 505 and recommended type 26 as message 506.
 */
package com.calranex.love.ring.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.calranex.love.api.AppApi;
import com.calranex.love.data.entity.Model;

public class ListTask extends AsyncTask<Object, Integer, Model> {

	public static final int TYPE_BANNER_ADS = 29;

	public static final int TYPE_RECOMMENDED_APPS = 26;
	
	public Handler handler;
	
	public Context context;

	public int type;
	
	public ListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	protected Model fetchList(Object... params) {
		System.gc();

		// The type is kept in a field because postList runs later on the UI thread and needs it to
		// choose the message code.
		type = (Integer) params[0];
		return AppApi.getInstance().getAds(type, 1, 10);
	}
	
	protected void postList(Model result) {
		super.onPostExecute(result);
    	
    	Message msg = new Message();
    	// A type other than 29 or 26 leaves what at its default of 0.
    	if (TYPE_BANNER_ADS == type) {
    		msg.what = 505;
    		
    	} else if (TYPE_RECOMMENDED_APPS == type) {
    		msg.what = 506;
    		
    	}

    	msg.obj = result;

		handler.sendMessage(msg);
	}

	@Override
	protected Model doInBackground(Object... params) {
		return fetchList(params);
	}
	
	@Override
	protected void onPostExecute(Model result) {
		postList(result);
	}

}
