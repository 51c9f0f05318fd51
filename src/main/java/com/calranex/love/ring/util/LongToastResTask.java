package com.calranex.love.ring.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast from a string resource id; the id is resolved only when run executes.
 */
class LongToastResTask implements Runnable
{
	private final Context context;
	private final int resId;
	
	LongToastResTask(Context context, int resId)
	{
		this.context = context;
		this.resId = resId;
	}

	@Override
	public void run()
	{
		// The int overload of makeText reads resId as a string resource, looked up at this moment.
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();		
	}
}
