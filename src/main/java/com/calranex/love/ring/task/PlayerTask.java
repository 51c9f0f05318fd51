/*
 * Hands tone playback to the app's playerService off the UI thread; the parameters are an Integer
 * list type, a name and a URL.
 */
package com.calranex.love.ring.task;

import android.os.AsyncTask;

import com.calranex.love.ring.App;

public class PlayerTask extends AsyncTask<Object, Integer, Void> {
	
	protected Void runTask(Object... params) {
		final int listType = (Integer) params[0];
		// String.valueOf turns a null argument into the text "null" rather than a null reference.
		final String toneName = String.valueOf(params[1]);
		final String toneUrl = String.valueOf(params[2]);
		
		App.getInstance().playerService.playTrack(listType, toneName, toneUrl);
		
    	return null;
    }

	@Override
	protected Void doInBackground(Object... params) {
		return runTask(params);
	}

}
