/*
 * Shows a short toast for a given text; ToastUtil posts it to the main thread.
 */
package com.calranex.love.ring.util;

import android.content.Context;
import android.widget.Toast;

class ToastStringTask implements Runnable {

	private final Context context;

	private final String text;

	ToastStringTask(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
