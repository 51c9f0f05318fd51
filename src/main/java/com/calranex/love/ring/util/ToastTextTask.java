package com.calranex.love.ring.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast with a fixed text; meant to be posted to a handler so it runs on that
 * handler's thread.
 */
class ToastTextTask implements Runnable
{
	private final Context context;
	private final String message;
	
	ToastTextTask(Context context, String message)
	{
		this.context = context;
		this.message = message;
	}

	@Override
	public void run()
	{
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();				
	}
}
