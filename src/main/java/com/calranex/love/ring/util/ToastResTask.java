/*
 * Shows a short toast for a string resource; ToastUtil posts it to the main thread.
 */
package com.calranex.love.ring.util;

import android.content.Context;
import android.widget.Toast;

class ToastResTask implements Runnable {

	private final Context context;

	private final int resourceId;

	ToastResTask(Context context, int resourceId) {
		this.context = context;
		this.resourceId = resourceId;
	}

	@Override
	public void run() {
		Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
	}

}
