/*
 * Static wrappers around com.umeng.a.a_2. Each method passes its arguments unchanged to one method
 * there, with no checks, state or error handling, so call order and pairing are up to the callers.
 */
package com.calranex.love.ring.util;

import android.content.Context;

public class AnalyticsUtil {

	public static void initAnalytics(Context context) {
		com.umeng.a.a_2.d(context);
	}

	public static void recordEvent(Context context, String id) {
		com.umeng.a.a_2.a(context, id);
	}

	public static void recordEventWithLabel(Context context, String id,
			String label) {
		com.umeng.a.a_2.a(context, id, label);
	}

	public static void setDebugMode(boolean enableDebug) {
		com.umeng.a.a_2.a(enableDebug);
	}

	public static void onPause(Context context) {
		com.umeng.a.a_2.b(context);
	}

	public static void onResume(Context context) {
		com.umeng.a.a_2.a(context);
	}

	public static void flushData(Context context) {
		com.umeng.a.a_2.c(context);
	}

}
