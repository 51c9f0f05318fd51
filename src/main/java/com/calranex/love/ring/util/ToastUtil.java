package com.calranex.love.ring.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ToastUtil {

	/**
	 * Posts to the main looper so that it can be called from any thread; errors are swallowed.
	 */
	public static void showToast(Context context, int resourceId) {
		Handler h;
		try {
			h = new Handler(Looper.getMainLooper());
			h.post(new ToastResTask(context, resourceId));
		} catch (Exception e) {
		}
	}

	public static void showToastText(Context context, String text) {
		Handler h;
		try {
			h = new Handler(Looper.getMainLooper());
			h.post(new ToastStringTask(context, text));
		} catch (Exception e) {
		}
	}

	public static void showToastLong(Context context, int resourceId) {
		Handler h;
		try {
			h = new Handler(Looper.getMainLooper());
			h.post(new LongToastResTask(context, resourceId));
		} catch (Exception e) {
		}
	}

	/**
	 * The final modifier is not needed, because text is passed to the task's constructor.
	 */
	public static void showToastTextLong(Context context, final String text) {
		Handler h;
		try {
			h = new Handler(Looper.getMainLooper());
			h.post(new ToastTextTask(context, text));
		} catch (Exception e) {
		}
	}

}
