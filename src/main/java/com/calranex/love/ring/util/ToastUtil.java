/*
 * Toast helpers callable from any thread. Each one wraps its arguments in a task and posts it to
 * the main looper, which displays it, and ignores any exception from posting.
 */
package com.calranex.love.ring.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ToastUtil {

	public static void showToast(Context context, int resourceId) {
		try {
			// Creating a Handler on the main looper works even from threads without a looper.
			new Handler(Looper.getMainLooper()).post(new ToastResTask(context, resourceId));
		} catch (Exception e) {
		}
	}

	public static void showToastText(Context context, String text) {
		try {
			new Handler(Looper.getMainLooper()).post(new ToastStringTask(context, text));
		} catch (Exception e) {
		}
	}

	public static void showToastLong(Context context, int resourceId) {
		try {
			new Handler(Looper.getMainLooper()).post(new LongToastResTask(context, resourceId));
		} catch (Exception e) {
		}
	}

	public static void showToastTextLong(Context context, String text) {
		try {
			new Handler(Looper.getMainLooper()).post(new ToastTextTask(context, text));
		} catch (Exception e) {
		}
	}

}
